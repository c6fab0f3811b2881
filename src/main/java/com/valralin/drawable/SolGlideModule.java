package com.valralin.drawable;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. It adds no configuration of its own.
 */
public class SolGlideModule extends AppGlideModule
{
}
