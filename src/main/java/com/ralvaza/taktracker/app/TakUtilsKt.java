package com.ralvaza.taktracker.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.GeomagneticField;
import android.widget.Spinner;

import com.atakmap.coremap.maps.coords.GeoPoint;
import com.atakmap.coremap.maps.time.CoordinatedTime;

import gov.tak.taktracker.R;

import java.util.Date;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, k = 2, d1 = {"\0:\n\0\n\u0002\u0010\u0006\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\u0016\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0001\u001a\u0016\u0010\u0005\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0001\u001a\"\u0010\u0006\u001a\u000e\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020\u00010\u00072\u0006\u0010\b\u001a\u00020\u00012\u0006\u0010\t\u001a\u00020\u0001\u001a\u0012\u0010\n\u001a\u00020\u000b*\u00020\f2\u0006\u0010\r\u001a\u00020\u000e\u001a\u001a\u0010\u000f\u001a\u00020\u0010*\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u000b\u00a8\u0006\u0015"}, d2 = {"convertFromMagneticToTrue", "", "point", "Lcom/atakmap/coremap/maps/coords/GeoPoint;", "angle", "convertFromTrueToMagnetic", "divmod", "Lkotlin/Pair;", "a", "b", "getIndex", "", "Landroid/widget/Spinner;", "value", "", "setBadgeCount", "", "Landroid/content/Context;", "icon", "Landroid/graphics/drawable/LayerDrawable;", "count", "taktracker-4.7.0-42621d11_release"})
public final class TakUtilsKt {
   public static final double convertFromMagneticToTrue(GeoPoint point, double angle) {
      Intrinsics.checkNotNullParameter(point, "point");
      Date d = CoordinatedTime.currentDate();
      Intrinsics.checkNotNullExpressionValue(d, "d");
      GeomagneticField mag = new GeomagneticField((float)point.getLatitude(), (float)point.getLongitude(), 0.0F, d.getTime());
      double degrees = angle + mag.getDeclination();
      if (degrees >= 360) {
         degrees -= 360;
      } else if (degrees < 0) {
         degrees += 360;
      }

      return degrees;
   }

   public static final double convertFromTrueToMagnetic(GeoPoint point, double angle) {
      Intrinsics.checkNotNullParameter(point, "point");
      Date d = CoordinatedTime.currentDate();
      Intrinsics.checkNotNullExpressionValue(d, "d");
      GeomagneticField mag = new GeomagneticField((float)point.getLatitude(), (float)point.getLongitude(), 0.0F, d.getTime());
      double degrees = angle - mag.getDeclination();
      if (degrees >= 360) {
         degrees -= 360;
      } else if (degrees < 0) {
         degrees += 360;
      }

      return degrees;
   }

   public static final Pair divmod(double a, double b) {
      return new Pair(Math.floor(a / b), a % b);
   }

   public static final void setBadgeCount(Context context, LayerDrawable icon, int count) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(icon, "icon");
      Drawable drawable = icon.findDrawableByLayerId(R.id.ic_badge);
      if (!(drawable instanceof BadgeDrawable)) {
         drawable = null;
      }

      BadgeDrawable badge = (BadgeDrawable)drawable;
      if (badge == null) {
         badge = new BadgeDrawable();
      }

      Resources resources = context.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "resources");
      float density = resources.getDisplayMetrics().density;
      badge.setTextSize(12.0F * density);
      badge.setCount(count);
      icon.mutate();
      icon.setDrawableByLayerId(R.id.ic_badge, badge);
   }

   public static final int getIndex(Spinner spinner, String value) {
      Intrinsics.checkNotNullParameter(spinner, "spinner");
      Intrinsics.checkNotNullParameter(value, "value");
      int i = 0;

      for(int count = spinner.getCount(); i < count; ++i) {
         if (Intrinsics.areEqual(spinner.getItemAtPosition(i).toString(), value)) {
            return i;
         }
      }

      return -1;
   }
}
