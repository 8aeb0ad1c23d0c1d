package com.fenrizo.ads.gromore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the JSON field of an API model field; each equals its Java field name, which Gson uses. */
public final class JsonBinding {
  private JsonBinding() {}

  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.FIELD)
  public @interface FieldName {
    String value();
  }
}
