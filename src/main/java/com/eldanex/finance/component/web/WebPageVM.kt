package com.eldanex.finance.component.web

import unnamed.BaseViewModel

class WebPageVM : BaseViewModel()
