/*
 * Ties one ad request to the AdTaskHandler that carries it. The handler's target becomes the
 * request, and when that target is an AdRequest the first state is built from its type; the
 * GdtAdListener base receives null.
 */
package ad.mediation.task;

import app.ads.bridge.AdTaskHandler;

/**
 * One ad request in flight (also named task.AdTask): the request it was made for (source), its
 * current state (data, an AdStatus) and its last error (target, an AdErrorInfo).
 */
public final class AdConfigLoader extends GdtAdListener {
  public final AdTaskHandler handler;
  public Object source;
  public Object data;

  public AdConfigLoader(AdTaskHandler handler) {
    super((Object) null);
    this.handler = handler;
    // Read once here, so a later change to handler.target does not reach source. A target that is
    // null or not an AdRequest leaves data null below.
    this.source = handler.target;
    // The state starts as the requested ad type, which the complaint prompt names the ad by.
    this.data = source instanceof request.AdRequest ? new app.shortcut.AdStatus(((request.AdRequest) source).type, null) : null;
  }
}
