package com.eldanex.module_common.http.base

/**
 * Marks a class as data read from (or sent to) the backend's JSON.
 */
interface BaseEntry
