/*
 * Top-level base URL strings, each ending in a slash so relative endpoint paths like the service
 * interfaces' resolve beneath them.
 */
package com.eldanex.finance.http

const val DOMAIN_USER = "https://user.apphost.example/"

const val DOMAIN_ITLB = "https://apiitlb.apphost.example/"

const val DOMAIN_A = "https://a.apphost.example/"

const val DOMAIN_REPORT = "https://report.apphost.example/"

const val DOMAIN_AP = "https://ap.apphost.example/"

const val DOMAIN_PAY = "https://pay.apphost.example/"

const val DOMAIN_NFS = "https://nfs.apphost.example/"//上传图片

const val DOMAIN_WX = "https://api.weixin.qq.com/"
