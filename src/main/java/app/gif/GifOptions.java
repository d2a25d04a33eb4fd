/*
 * Declares two Glide memory options for GIF decoding: the decode format, which defaults to
 * DecodeFormat.DEFAULT, and a flag that disables animation, which defaults to false.
 */
package app.gif;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.Option;

/**
 * Options that control how GIFs are decoded.
 */
public final class GifOptions {

  public static final Option<DecodeFormat> DECODE_FORMAT =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);
  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
          false);
}
