package com.cytatro.eysfz.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// App comes into the build with the start issue; until then a plain Application hosts the test.
@Config(application = Application.class)
public class BindingInflateTest {
  @Test
  public void accountCheckBindingFindsItsViewsAndHeader() {
    Amvi1ActivityAccountCheckBinding binding =
        Amvi1ActivityAccountCheckBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
    assertSame(binding.rootView, binding.getRoot());
    assertEquals("7", binding.key7.getText().toString());
    assertEquals(6, ((android.view.ViewGroup) binding.dot1.getParent()).getChildCount());
    assertSame(binding.header.titleText, binding.header.getRoot().findViewById(com.cytatro.eysfz.R.id.title));
  }
}
