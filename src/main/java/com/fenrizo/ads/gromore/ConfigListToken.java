package com.fenrizo.ads.gromore;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The Gson type of FileAdCache's file: a list of pending revenue reports. */
final class ConfigListToken extends TypeToken<ArrayList<RevenueReportKey>> {
  final Type type = getType();
}
