package app.toast

typealias ToastUtils = app.collect.AdSupportUtils
