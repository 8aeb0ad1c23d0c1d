package app.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The core of the app's popups: a window that shows the layout of {@link #getImplLayoutId()} in a
 * Dialog. Subclasses find their views in one of the hooks, which run once, in the order onCreate,
 * initViews, bindViews, setupViews, before the first show.
 */
public abstract class DialogHandle implements LifecycleOwner {
  public static final int STATUS_SHOWING = 1;
  /** Not shown yet, or dismissed. */
  public static final int STATUS_DISMISSED = 3;

  private final Context context;
  private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
  public int state = STATUS_DISMISSED;
  public Dialog dialog;
  public View implView;
  public DialogConfig config;
  public DialogConfig popupConfig;
  public DialogConfig dialogConfig;

  protected DialogHandle(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  /** A view of the popup's layout; null before the first show or for an id it does not have. */
  @SuppressWarnings("unchecked")
  public <T extends View> T findViewById(int id) {
    return implView == null ? null : (T) implView.findViewById(id);
  }

  public abstract int getImplLayoutId();

  /** The window's gravity: centred, or at the bottom for bottom popups. */
  protected abstract int getGravity();

  protected void onCreate() {}

  protected void initViews() {}

  protected void bindViews() {}

  protected void setupViews() {}

  protected void onDismiss() {}

  @NonNull
  @Override
  public Lifecycle getLifecycle() {
    return lifecycleRegistry;
  }

  public LifecycleRegistry getLifecycleRegistry() {
    return lifecycleRegistry;
  }

  /** The config this popup was given, under whichever name it was set. */
  public DialogConfig getSettings() {
    if (config != null) return config;
    if (popupConfig != null) return popupConfig;
    if (dialogConfig != null) return dialogConfig;
    return new DialogConfig();
  }

  public int getStatus() {
    return state;
  }

  public int getPopupStatus() {
    return state;
  }

  public void show() {
    if (state == STATUS_SHOWING) return;
    if (dialog == null) {
      createDialog();
    }
    DialogConfig settings = getSettings();
    dialog.setCancelable(settings.backDismisses());
    dialog.setCanceledOnTouchOutside(settings.outsideDismisses());
    Window window = dialog.getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.gravity = getGravity();
      params.y = settings.offsetY;
      params.width = getGravity() == android.view.Gravity.CENTER
          ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT;
      params.height = settings.fullScreen
          ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(params);
      if (!settings.dimBehind) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      if (settings.autoOpenSoftInput) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      }
    }
    state = STATUS_SHOWING;
    dialog.show();
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  private void createDialog() {
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Inflated against a parent so that the layout's own width and height are kept.
    implView = LayoutInflater.from(context).inflate(getImplLayoutId(), new FrameLayout(context), false);
    dialog.setContentView(implView, implView.getLayoutParams());
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    dialog.setOnDismissListener(d -> onDialogDismissed());
    // Like the popup library it stands for, a popup goes when its activity is destroyed.
    if (context instanceof LifecycleOwner) {
      ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) dismiss();
      });
    }
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    onCreate();
    initViews();
    bindViews();
    setupViews();
  }

  private void onDialogDismissed() {
    if (state == STATUS_DISMISSED) return;
    state = STATUS_DISMISSED;
    clearPendingState();
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    onDismiss();
    DialogConfig settings = getSettings();
    if (settings != null && settings.dismissHandler != null) {
      settings.dismissHandler.run();
    }
  }

  /** Drops the focus the popup held, so that the keyboard goes with it. */
  public void clearPendingState() {
    if (implView != null) implView.clearFocus();
  }

  public void dismiss() {
    if (dialog != null && state == STATUS_SHOWING) {
      dialog.dismiss();
    }
  }

  public void showPopup() {
    show();
  }

  public void dismissPopup() {
    dismiss();
  }

  public void close() {
    dismiss();
  }
}
