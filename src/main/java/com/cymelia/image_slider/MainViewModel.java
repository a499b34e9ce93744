/*
 * Empty ViewModel that the slider fragment obtains through ViewModelProvider; it holds no state.
 */
package com.cymelia.image_slider;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
}
