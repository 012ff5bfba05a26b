/*
 * Orders chat list entries newest first by comparing createTime strings case-insensitively, with
 * null entries placed first and entries lacking a createTime placed last.
 */
package com.eldanex.finance.component.circle.detail.chat

class ChatMsgComparator : Comparator<CircleChatListEntry>{

    override fun compare(info1: CircleChatListEntry?, info2: CircleChatListEntry?): Int {
        //两个对象都是null,相等。
        if(null == info1 &&  null == info2){
            return 0
        }
        //info1为null,返回-1。
        if(null == info1){
            return -1
        }
        //info2为null，返回1。
        if(null == info2){
            return 1
        }
        //创建时间为空时则放置列表末尾。
        if(info1.createTime.isNullOrEmpty()){
            return if(info2.createTime.isNullOrEmpty()) 0 else 1
        }
        //创建时间为空时则放置列表末尾。
        if(info2.createTime.isNullOrEmpty()){
            return -1
        }
        // This gives descending order: for times "b" and "a", compareTo is positive, so -1 puts
        // "b" ahead. The comparison is textual, not numeric.
        return if(info1.createTime!!.compareTo(info2.createTime!!, true) > 0){
            -1
        }else if(info1.createTime!!.compareTo(info2.createTime!!, true) < 0){
            1
        }else{
            0
        }
    }
}
