// Stand-in for the GDT (Tencent) ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.qq.e.ads.splash;

public class SplashAD {
}
