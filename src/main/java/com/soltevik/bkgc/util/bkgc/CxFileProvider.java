package com.soltevik.bkgc.util.bkgc;

import provider.BaseFileProvider;

public class CxFileProvider extends BaseFileProvider {
}
