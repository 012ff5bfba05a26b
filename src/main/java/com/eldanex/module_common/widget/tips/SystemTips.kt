/*
 * Plain holder pairing an integer tip type with its JSON content.
 */
package com.eldanex.module_common.widget.tips

class SystemTips (
    var tipsType:Int,
    var jsonContent:String
)
