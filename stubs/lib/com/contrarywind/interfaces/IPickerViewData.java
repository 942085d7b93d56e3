/*
 * Stand-in for Android-PickerView's IPickerViewData (not served here): an item that names itself
 * in the picker.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
