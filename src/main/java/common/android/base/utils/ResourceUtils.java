package common.android.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

public final class ResourceUtils {

  private ResourceUtils() {}

  public static int getColor(Context context, int colorId) {
    return ContextCompat.getColor(context, colorId);
  }

  /** The colour, or fallback when the resource is missing. */
  public static int getColor(Context context, int colorId, int fallback) {
    try {
      return getColor(context, colorId);
    } catch (Resources.NotFoundException e) {
      return fallback;
    }
  }

  /** The decoded image, or null when the resource is not a bitmap. */
  public static Bitmap getBitmap(Context context, int drawableId) {
    return BitmapFactory.decodeResource(context.getResources(), drawableId);
  }
}
