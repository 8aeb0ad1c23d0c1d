// Stand-in for the AgentWeb library (not served here), over Android's WebView, with the members the
// in-app web page (WebViewActivity) uses: the state of one web page: its activity, container,
// WebView (through webCreator), clients and lifecycle handle.
package web;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.collection.ArrayMap;

public class WebAgent {
  public ArrayMap<String, Object> javaObjects;
  public Object defaultClient;
  public Object webViewClient;
  public Object videoHandlerSource;
  public FullscreenVideoHandler videoHandler;
  public boolean webClientEnabled;
  public boolean chromeClientEnabled;
  public int indicatorColor;
  public Object webLayout;
  public Activity activity;
  public ViewGroup parentLayout;
  public navigation.BackHandler backHandler;
  public WebCreator webCreator;
  public indicator.IndicatorController indicatorController;
  public Object chromeClient;
  public int loadMode;
  public WebViewHandle webLifeCycle;
}
