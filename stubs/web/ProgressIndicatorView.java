// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: the thin line that shows how far a page has loaded.
package web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressIndicatorView extends View {
  public int targetWidth;
  public int maxDuration;
  public int finishDuration;
  public int endDuration;
  public int indicatorStatus;
  public float progress;
  public int lineHeight;
  public Object updateListener;
  public Object animatorListener;
  public Paint paint = new Paint();
  public int color;

  public ProgressIndicatorView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /** Starts the line from its current progress; [finish] draws it full at once. */
  public void startProgress(boolean finish) {
    indicatorStatus = 1;
    setProgress(finish ? 100f : progress);
  }

  /** Sets the loaded share, 0 to 100; a full line disappears. */
  public void setProgress(float value) {
    // The line jumps straight to the new value and a full line disappears at once, unlike
    // AgentWeb's WebIndicator, which animates the line toward each value.
    progress = value;
    if (value >= 100f) {
      indicatorStatus = 2;
      setVisibility(View.GONE);
    }
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
  }
}
