package com.ralvaza.taktracker.domain.units;

import kotlin.Metadata;

import com.atakmap.coremap.conversions.CoordinateFormat;
import com.atakmap.coremap.conversions.Span;
import com.atakmap.coremap.maps.coords.GeoPoint;
import com.ralvaza.taktracker.domain.Location;

@Metadata(k = 2, mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0&\n\0\n\u0002\u0010\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0001\u001a\n\u0010\u0004\u001a\u00020\u0005*\u00020\u0005\u001a\n\u0010\u0004\u001a\u00020\u0002*\u00020\u0002\u001a\n\u0010\u0004\u001a\u00020\u0006*\u00020\u0006\u001a\n\u0010\u0004\u001a\u00020\u0007*\u00020\u0007\u001a\n\u0010\b\u001a\u00020\t*\u00020\n\u00a8\u0006\u000b", d2 = {"convert", "", "Lcom/atakmap/coremap/conversions/Span;", "value", "next", "Lcom/atakmap/coremap/conversions/CoordinateFormat;", "Lcom/ralvaza/taktracker/domain/units/CompassFormat;", "Lcom/ralvaza/taktracker/domain/units/SpeedFormat;", "toGeoPoint", "Lcom/atakmap/coremap/maps/coords/GeoPoint;", "Lcom/ralvaza/taktracker/domain/Location;", "taktracker-4.7.0-42621d11_release"})
public final class ConversionsKt {
    public static final GeoPoint toGeoPoint(Location location) {
        return new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude());
    }

    // Converts a value in meters to the given span.
    public static final double convert(Span span, double value) {
        switch (span) {
            case METER:
                return value;
            case KILOMETER:
                return 0.001d * value;
            case MILE:
                return 6.21371192E-4d * value;
            case NAUTICALMILE:
                return 5.39957E-4d * value;
            case FOOT:
                return 3.280839895d * value;
            case YARD:
                return 1.09361d * value;
            default:
                return value;
        }
    }

    public static final CoordinateFormat next(CoordinateFormat format) {
        switch (format) {
            case MGRS:
                return CoordinateFormat.DMS;
            default:
                return CoordinateFormat.MGRS;
        }
    }

    public static final Span next(Span span) {
        switch (span) {
            case METER:
                return Span.FOOT;
            case FOOT:
                return Span.METER;
            default:
                return Span.METER;
        }
    }

    public static final SpeedFormat next(SpeedFormat format) {
        switch (format) {
            case MPS:
                return SpeedFormat.KPH;
            case KPH:
                return SpeedFormat.FPS;
            case FPS:
                return SpeedFormat.MPH;
            default:
                return SpeedFormat.MPS;
        }
    }

    public static final CompassFormat next(CompassFormat format) {
        switch (format) {
            case MAG:
                return CompassFormat.TRUE;
            default:
                return CompassFormat.MAG;
        }
    }
}
