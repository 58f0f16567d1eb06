// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (no registry here
// serves the library): the text an OptionsPickerView shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
