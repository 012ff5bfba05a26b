package com.seldavel.lib_datastream.net;

public class Logger
{

    /**
     * 字符串打印数据（日志）
     * @param str 要打印的内容
     */
    public static void log(String str)
    {
        System.out.println(str);
    }

}
