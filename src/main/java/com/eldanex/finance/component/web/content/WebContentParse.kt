/*
 * Builds strings for a WebView: an HTML page around a body fragment, and two javascript: URLs that
 * act on a loaded page. The scripts call window.local_obj and window.imageListener, so matching
 * objects must be registered under those names.
 */
package com.eldanex.finance.component.web.content

import kotlin.text.trimIndent

object WebContentParse {
    /**
     * 根据内容 设置富文本内容
     */
    fun getWebContent(
        bodyHTML: String,
        size: Int = 16
    ): String {
        // bodyHTML goes in as markup as given; images are capped to the viewport width, and size
        // sets the base font, e.g. 16 gives font-size:16px.
        return """
            <html>
                <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0,user-scalable=no">
                <style>img{max-width: 100%; width:auto; height:auto;}</style>
                </head>
                <body style="background-color:#ffffff; margin: 0; padding: 0; font-size:${size}px; color:#000000"> 
                    <div style="word-break:break-all">
                        $bodyHTML
                    </div>
                </body>
            </html>
              """.trimIndent()
    }


    /**
     * 处理分享信息的js
     */
    fun handleShareContentJS(): String {
        // All four attributes are read from the first element named share-data; with none on the
        // page, [0] is undefined and the script throws before setShareData runs.
        return """javascript:window.local_obj.setShareData(
        document.getElementsByName('share-data')[0].getAttribute('data-title'),
        document.getElementsByName('share-data')[0].getAttribute('data-desc'),
        document.getElementsByName('share-data')[0].getAttribute('data-shareurl'),
        document.getElementsByName('share-data')[0].getAttribute('data-imgurl')
        );"""
    }

    /**
     * JS添加只对图片视图的点击事件
     */
    fun htmlImgTagClickJS(): String {
        // The inner function binds i as j, so each image reports its own index with the full srcs
        // list rather than the loop's final value.
        return ("javascript:(function(){\n"
                + "   var objs = document.getElementsByTagName(\"img\");\n"
                + "   var srcs = new Array();\n"
                + "   for(var i=0;i<objs.length;i++)\n"
                + "   { \n"
                + "       srcs[i] = objs[i].src; \n"
                + "   }\n"
                + "   for(var i=0;i<objs.length;i++)\n"
                + "   {\n"
                + "       objs[i].onclick=(function(j) \n"
                + "       {  \n"
                + "           return function(){window.imageListener.openImage(j, srcs); }\n"
                + "       })(i);\n"
                + "   }\n"
                + "   })()")
    }
}
