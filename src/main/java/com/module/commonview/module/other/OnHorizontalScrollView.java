package com.module.commonview.module.other;

public class OnHorizontalScrollView {
}
