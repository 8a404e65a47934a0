/*
 * Empty ViewModel with a no-argument constructor and only marker annotations.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.ViewModel
import torrirex.ClassMarker
import torrirex.MemberMarker

@ClassMarker
class CordovaViewModel @MemberMarker constructor() : ViewModel() {

}
