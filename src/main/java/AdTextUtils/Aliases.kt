package AdTextUtils

typealias AppUtils = app.util3.AppUtils
