package com.cytatro.eysfz.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// App comes into the build with the start issue; until then a plain Application hosts the test.
@Config(application = Application.class)
public class BindingInflateTest {
  @Test
  public void splashBindingFindsItsViews() {
    Application app = RuntimeEnvironment.getApplication();
    ActivitySplashBinding binding = ActivitySplashBinding.inflate(LayoutInflater.from(app));
    assertNotNull(binding.progressBar);
    assertEquals(binding.rootView, binding.getRoot());
  }
}
