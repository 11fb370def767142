/*
 * Rewrites image URLs on CDN hosts to request a size variant chosen from the screen density and a
 * requested ImageSize, and serves as the UrlResolver that ImageLoader calls. init must run first
 * to pick the density bucket. resizeUrl then drops any existing ?type= suffix and appends a type
 * value from a per-density table. URLs on other hosts, and NOT_MODIFY requests, pass through
 * unchanged.
 */
package com.peldatia.android.moot.util;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.urlmedialoader.UrlResolver;

public class ImageUrlResizer implements UrlResolver {

    /**
     * A host counts as CDN when it contains any of these substrings anywhere, not only as a whole
     * domain label.
     */
    static String[] cdnHosts = {"phinf", "pstatic", "sos"};

    public enum Density {
        DENSITY_HDPI,
        DENSITY_XHDPI,
        DENSITY_XXHDPI,
        DENSITY_XXXHDPI
    }

    /**
     * Set only by init and null before it; resizeUrl guards that case with the initialized flag.
     */
    static Density density;
    private static boolean initialized;

    static public void init(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Buckets by upper bound: up to 240 dpi is HDPI, up to 320 is XHDPI, up to 480 is XXHDPI,
        // and anything higher is XXXHDPI. For example, 420 dpi falls in XXHDPI and 120 dpi in
        // HDPI.
        if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            density = Density.DENSITY_HDPI;
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            density = Density.DENSITY_XHDPI;
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            density = Density.DENSITY_XXHDPI;
        } else {
            density = Density.DENSITY_XXXHDPI;
        }
        initialized = true;
    }

    static public boolean isCdnHost(String host) {
        for (String cdnHost : cdnHosts) {
            // A null host, as Uri gives for a URL without a scheme, never matches.
            if (host != null && host.contains(cdnHost)) {
                return true;
            }
        }
        return false;
    }

    static public String resizeUrl(String url, ImageLoader.ImageSize option) {
        if (!initialized) {
            // Calling this before init fails at once with an Error instead of choosing values for
            // an unknown density.
            throw new ExceptionInInitializerError();
        }

        if (option == ImageLoader.ImageSize.NOT_MODIFY) {
            return url;
        }

        if (!isCdnHost(Uri.parse(url).getHost())) {
            return url;
        }

        // Everything from ?type= onward is dropped, including any later query parameters; for
        // example, …/a.jpg?type=w1 becomes …/a.jpg before the new type is appended. Because index
        // must be greater than 0, a URL that starts with ?type= is left as is.
        int index = url.indexOf("?type=");
        if (index > 0)
            url = url.substring(0, index);

        // REMOVE_TYPE returns the URL with its type stripped and nothing added.
        if (option == ImageLoader.ImageSize.REMOVE_TYPE) {
            return url;
        }

        // Options missing from a table fall to default and return the stripped URL. Across the
        // four tables an option's number never drops as density rises; SMALL is always e640 and
        // EXTRA_FULL is always e1920.
        switch (density) {
            case DENSITY_HDPI:
                // At HDPI, SQUARE_THUMB and SQUARE_SMALL share s150, and SMALL, MEDIUM and LARGE
                // all map to e640.
                switch (option) {
                    case SQUARE_THUMB:
                        url = String.format("%s?type=%s", url, "s150");
                        break;
                    case SQUARE_SMALL:
                        url = String.format("%s?type=%s", url, "s150");
                        break;
                    case SQUARE_MEDIUM:
                        url = String.format("%s?type=%s", url, "s276");
                        break;
                    case SQUARE_GIF_THUMB:
                        url = String.format("%s?type=%s", url, "sa150");
                        break;
                    case SQUARE_GIF_SMALL:
                        url = String.format("%s?type=%s", url, "sa150");
                        break;
                    case SQUARE_GIF_MEDIUM:
                        url = String.format("%s?type=%s", url, "sa300");
                        break;
                    case SMALL:
                        url = String.format("%s?type=%s", url, "e640");
                        break;
                    case MEDIUM:
                        url = String.format("%s?type=%s", url, "e640");
                        break;
                    case LARGE:
                        url = String.format("%s?type=%s", url, "e640");
                        break;
                    case FULL:
                        url = String.format("%s?type=%s", url, "e1280");
                        break;
                    case EXTRA_FULL:
                        url = String.format("%s?type=%s", url, "e1920");
                        break;
                    default:
                        break;
                }
                break;

            case DENSITY_XHDPI:
                // Compared with HDPI, SQUARE_SMALL and SQUARE_MEDIUM move up (s150 to s276, s276
                // to s480), as do their GIF counterparts and LARGE (e640 to e1280). SQUARE_THUMB
                // stays s150.
                switch (option) {
                    case SQUARE_THUMB:
                        url = String.format("%s?type=%s", url, "s150");
                        break;
                    case SQUARE_SMALL:
                        url = String.format("%s?type=%s", url, "s276");
                        break;
                    case SQUARE_MEDIUM:
                        url = String.format("%s?type=%s", url, "s480");
                        break;
                    case SQUARE_GIF_THUMB:
                        url = String.format("%s?type=%s", url, "sa150");
                        break;
                    case SQUARE_GIF_SMALL:
                        url = String.format("%s?type=%s", url, "sa300");
                        break;
                    case SQUARE_GIF_MEDIUM:
                        url = String.format("%s?type=%s", url, "sa480");
                        break;
                    case SMALL:
                        url = String.format("%s?type=%s", url, "e640");
                        break;
                    case MEDIUM:
                        url = String.format("%s?type=%s", url, "e640");
                        break;
                    case LARGE:
                        url = String.format("%s?type=%s", url, "e1280");
                        break;
                    case FULL:
                        url = String.format("%s?type=%s", url, "e1280");
                        break;
                    case EXTRA_FULL:
                        url = String.format("%s?type=%s", url, "e1920");
                        break;
                    default:
                        break;
                }
                break;

            case DENSITY_XXHDPI:
                // Compared with XHDPI, this table raises the thumbnails (s276, sa300), MEDIUM to
                // e1280 and FULL to e1920.
                switch (option) {
                    case SQUARE_THUMB:
                        url = String.format("%s?type=%s", url, "s276");
                        break;
                    case SQUARE_SMALL:
                        url = String.format("%s?type=%s", url, "s480");
                        break;
                    case SQUARE_MEDIUM:
                        url = String.format("%s?type=%s", url, "s480");
                        break;
                    case SQUARE_GIF_THUMB:
                        url = String.format("%s?type=%s", url, "sa300");
                        break;
                    case SQUARE_GIF_SMALL:
                        url = String.format("%s?type=%s", url, "sa480");
                        break;
                    case SQUARE_GIF_MEDIUM:
                        url = String.format("%s?type=%s", url, "sa480");
                        break;
                    case SMALL:
                        url = String.format("%s?type=%s", url, "e640");
                        break;
                    case MEDIUM:
                        url = String.format("%s?type=%s", url, "e1280");
                        break;
                    case LARGE:
                        url = String.format("%s?type=%s", url, "e1280");
                        break;
                    case FULL:
                        url = String.format("%s?type=%s", url, "e1920");
                        break;
                    case EXTRA_FULL:
                        url = String.format("%s?type=%s", url, "e1920");
                        break;
                    default:
                        break;
                }
                break;

            case DENSITY_XXXHDPI:
                // Identical to XXHDPI except LARGE, which becomes e1920.
                switch (option) {
                    case SQUARE_THUMB:
                        url = String.format("%s?type=%s", url, "s276");
                        break;
                    case SQUARE_SMALL:
                        url = String.format("%s?type=%s", url, "s480");
                        break;
                    case SQUARE_MEDIUM:
                        url = String.format("%s?type=%s", url, "s480");
                        break;
                    case SQUARE_GIF_THUMB:
                        url = String.format("%s?type=%s", url, "sa300");
                        break;
                    case SQUARE_GIF_SMALL:
                        url = String.format("%s?type=%s", url, "sa480");
                        break;
                    case SQUARE_GIF_MEDIUM:
                        url = String.format("%s?type=%s", url, "sa480");
                        break;
                    case SMALL:
                        url = String.format("%s?type=%s", url, "e640");
                        break;
                    case MEDIUM:
                        url = String.format("%s?type=%s", url, "e1280");
                        break;
                    case LARGE:
                        url = String.format("%s?type=%s", url, "e1920");
                        break;
                    case FULL:
                        url = String.format("%s?type=%s", url, "e1920");
                        break;
                    case EXTRA_FULL:
                        url = String.format("%s?type=%s", url, "e1920");
                        break;
                    default:
                        break;
                }
                break;
        }

        return url;
    }

    /**
     * ImageLoader calls this through UrlResolver; it behaves exactly like resizeUrl, including the
     * Error thrown before init.
     */
    @Override public String resolve(String url, ImageLoader.ImageSize option) {
        return resizeUrl(url, option);
    }
}
