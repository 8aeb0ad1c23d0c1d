package selection

import com.shawnlin.numberpicker.NumberPicker

/** Hears a picker's selection move. */
interface SelectionListener : NumberPicker.OnValueChangeListener
