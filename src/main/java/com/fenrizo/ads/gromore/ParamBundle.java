/*
 * Carries eight string values, each stored twice: once in a positional field (first to eighth) and
 * once in a named field, in order from url to error. fromValue builds a bundle in which only the
 * eighth value, and so error, is set.
 */
package com.fenrizo.ads.gromore;

public final class ParamBundle {

   public final String first;
   public final String second;
   public final String third;
   public final String fourth;
   public final String fifth;
   public final String sixth;
   public final String seventh;
   public final String eighth;

   // The same values under the names the activation request reads them by.
   public final String url;
   public final String appId;
   public final String channel;
   public final String productName;
   public final String appMark;
   public final String packageName;
   public final String platform;
   public final String error;

   public ParamBundle(String mCommonParams1, String validationToken, String mCommonParams3, String mCommonParams4, String appKey, String mCommonParams6, String userAgent, String reportTap) {
      this.first = mCommonParams1;
      this.second = validationToken;
      this.third = mCommonParams3;
      this.fourth = mCommonParams4;
      this.fifth = appKey;
      this.sixth = mCommonParams6;
      this.seventh = userAgent;
      this.eighth = reportTap;
      // Named fields mirror the positional ones one for one: url equals first, appId equals
      // second, and so on to error equals eighth.
      this.url = mCommonParams1;
      this.appId = validationToken;
      this.channel = mCommonParams3;
      this.productName = mCommonParams4;
      this.appMark = appKey;
      this.packageName = mCommonParams6;
      this.platform = userAgent;
      this.error = reportTap;
   }

   public static ParamBundle fromValue(String tap) {
      return new ParamBundle((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, tap);
   }
}
