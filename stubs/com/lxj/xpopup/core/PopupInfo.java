// Stand-in for XPopup's PopupInfo: the options a popup sets in its onCreate.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean enableDrag = true;
    public Boolean isMoveUpToKeyboard = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
}
