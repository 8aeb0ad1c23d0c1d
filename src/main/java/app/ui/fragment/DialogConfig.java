package app.ui.fragment;

/**
 * How a popup behaves once shown. The popups of the app set it under three names (config,
 * popupConfig, dialogConfig); a null Boolean keeps the default.
 */
public class DialogConfig {
  public Boolean dismissOnBackPressed;
  public Boolean dismissOnTouchOutside;
  public boolean isModal;
  public boolean cancelable = true;
  public boolean cancelOnBack = true;
  public boolean cancelOnTouchOutside = true;
  public boolean enableDrag = true;
  public boolean dimBehind = true;
  public boolean fullScreen;
  public boolean autoOpenSoftInput;
  /** Closes the popup after its action runs. */
  public boolean autoDismiss;
  /** Moves the popup up (negative) or down from its place, in pixels. */
  public int offsetY;
  /** Runs once the popup has been dismissed, whatever closed it. */
  public Runnable dismissHandler;

  /** The dismiss handler when it is the app's kind-6 task (the overlay statement's), else null. */
  public app.ads.bridge.AdTaskHandler getAdTaskHandler() {
    return dismissHandler instanceof app.ads.bridge.AdTaskHandler ? (app.ads.bridge.AdTaskHandler) dismissHandler : null;
  }

  boolean backDismisses() {
    return cancelable && cancelOnBack && (dismissOnBackPressed == null || dismissOnBackPressed);
  }

  boolean outsideDismisses() {
    return cancelable && cancelOnTouchOutside && !isModal
        && (dismissOnTouchOutside == null || dismissOnTouchOutside);
  }
}
