/*
 * Turns encoded image bytes into JPEG bytes for sharing, along two paths. The thumbnail path
 * scales straight to 300x240. The other path decodes, center-crops to 5:4 through calcTargetSize
 * and cropCenter, then hands the crop to compressWithinLimit to fit under maxBytes. Null, empty or
 * undecodable input yields null on both paths.
 */
package image.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.sdk.logging.LoggerFactory;

import java.io.ByteArrayOutputStream;

import rr.Logger;

/**
 * Turns encoded image bytes into JPEG byte arrays sized for chat share thumbnails. The decoding
 * methods recycle their intermediate bitmaps before returning.
 */
public final class BitmapUtil {

    public static final String logTag = "m_share_wechat_bitmaputil";

    /**
     * Every info line below goes to this logger, created once when the class loads.
     */
    public static Logger logger = LoggerFactory.getLogger(logTag);

    // 回话分享缩略图最大字节数
    public static final long maxBytes = 126000;

    // 回话分享缩略图 规定比例为5:4
    public static final int ratioWidth = 5;
    // 回话分享缩略图 规定比例为5:4
    public static final int ratioHeight = 4;

    // 会话分享缩略图宽
    public static final int thumbWidth = 300;
    // 会话分享缩略图高
    public static final int thumbHeight = 240;

    /*
     * 压缩会话分享缩略图
     */
    public static byte[] compressThumbnail(byte[] data) {
        // Null, empty or undecodable input yields null. The result is forced to 300x240 without
        // cropping, so a source that is not 5:4 is stretched, and maxBytes is not applied.
        if (data == null || data.length == 0) {
            return null;
        }
        // decodeByteArray returns null rather than throwing for bytes it cannot read, which the
        // check below relies on.
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (source == null) {
            return null;
        }
        // 将缩略图缩放为规定的宽高
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(source, thumbWidth,
                thumbHeight, true);
        // createScaledBitmap can return the source itself when it already has the target size.
        // Recycling it then would destroy the thumbnail.
        if (source != thumbBitmap) {
            source.recycle();
        }
        // 将thumbBitmap转换成byte[]类型
        return toJpegBytes(thumbBitmap, true);

    }

    /*
     * 将Bitmap转换成byte[]字节数组
     */
    public static byte[] toJpegBytes(Bitmap bitmap, boolean recycle) {
        // When recycle is true the bitmap is unusable after this call. The bytes are already in
        // the stream, so recycling before toByteArray loses nothing.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail; any alpha channel is lost, because JPEG has none.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output); // 不管原来是什么格式压缩统一的jpg格式
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the catch only satisfies the
            // checked exception.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * 参数： data byte数组类型的图片数据 isThumbnail 对图片数据的压缩 真表示对数据进行缩略图压缩 假表示直接对图片数据进行压缩 返回：
     * 返回经过压缩后的byte数组类型的图片数据
     */
    public static byte[] compressImage(byte[] data, boolean isThumbnail) {
        // The thumbnail path ignores maxBytes and does not crop. The other path center-crops to
        // 5:4, then fits under maxBytes, and returns null if even quality 0 is too large.
        if (isThumbnail) {
            return compressThumbnail(data);
        }

        // This guard covers only the non-thumbnail path, since compressThumbnail has its own.
        if (data == null || data.length == 0) {
            return null;
        }

        // 将图片数据转换为bitmap类型数据
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        // 分享经过判断保证图片数据是存在的一个有效值
        if (source == null) {
            return null;
        }

        // 日志
        logger.info("source bitmap width = " + source.getWidth() + " ,height = " + source.getHeight()
                        + " ,size = " +
                        (data.length / 1024) + "kb");
        // 对图片数据进行裁切
        Bitmap sourceClip = cropCenter(source);
        // 裁切后压缩在126000字节限制内
        return compressWithinLimit(sourceClip, maxBytes, true);

    }

    /*
     * 按照比例自动计算出比较合适的距形（如宽1款为100，比例为3:4 计算得到高为 100 * 4 / 3）
     */
    public static void calcTargetSize(Bitmap bitmap, int[] dims, int ratioWidth, int ratioHeight) {
        // Finds the largest rectangle of the given ratio that fits inside the bitmap, with integer
        // division rounding down. At 5:4, 1000x1000 gives 1000x800. For 1000x500 the height would
        // be 800 > 500, so the result is 625x500.
        int bitWidth = bitmap.getWidth();
        // dims needs at least two slots; dims[0] gets the width and dims[1] the height, whatever
        // they held before.
        int bitHeight = bitmap.getHeight();

        // Multiplying before dividing keeps precision; width 1001 at 5:4 gives 4004 / 5 = 800,
        // dropping the .8.
        int newHeight = ratioHeight * bitWidth / ratioWidth;
        if (newHeight > bitHeight) { // 根据比例算出来的高大于图片真实高度
            // Height-bound case: for 999x400, 799 > 400, so the width becomes 5 * 400 / 4 = 500.
            dims[0] = ratioWidth * bitHeight / ratioHeight;
            dims[1] = bitHeight;
        } else {
            dims[0] = bitWidth;
            // Width-bound case: the crop keeps every column and trims rows.
            dims[1] = newHeight;
        }
    }

    /**
     * The bitmap is not recycled here, so the caller keeps ownership.
     */
    public static byte[] compressToSize(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // A first encode at full quality; if it already fits, the loop never runs and these bytes
        // are returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

        int quality = 100;
        // Quality steps 100, 90, ..., 0 and then stops, so the result can still exceed maxSize.
        while (output.size() > maxSize && quality >= 0) {
            // reset discards the previous attempt, so only the latest encode stays in the buffer.
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output); // 按当前品质重新压缩到output
            quality -= 10;
        }
        // 将output的数据转换为byte数组
        return output.toByteArray();
    }

    /**
     * Cuts the largest centered 5:4 rectangle out of the bitmap and, when the cut is a new bitmap,
     * recycles the source, so callers must not use the argument afterwards. For 999x400 it yields
     * 500x400 from x 249, leaving 249 columns on the left and 250 on the right.
     */
    public static Bitmap cropCenter(Bitmap bitmap) {
        // calcTargetSize fills this with the width, then the height.
        int[] dims = new int[2];
        // Halving the leftover space centers the crop. An odd remainder puts the extra pixel on
        // the right or bottom.
        calcTargetSize(bitmap, dims, ratioWidth, ratioHeight);
        // 将bitmap按照dims的计算结果做一次居中裁切
        Bitmap dstbmp = Bitmap.createBitmap(bitmap,
                (bitmap.getWidth() - dims[0]) / 2, (bitmap.getHeight() - dims[1]) / 2, dims[0], dims[1]);
        // createBitmap may return the same instance when the crop covers the whole bitmap, so only
        // a distinct source is recycled.
        if (bitmap != dstbmp && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return dstbmp;
    }

    /**
     * Also true for a zero-sized bitmap, so compressWithinLimit rejects it before encoding.
     */
    public static boolean isEmptyBitmap(Bitmap bitmap){
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /*
     * 将bitmap类型压缩为byte[]类型数据使其所占字节不超过limit
     */
    public static byte[] compressWithinLimit(Bitmap bitmap, long limit, boolean recycle) {
        // 不合法直接返回空
        if (isEmptyBitmap(bitmap) || limit <= 0) {
            return null;
        }
        // Assigned on every branch below; null means nothing fit.
        byte[] result;

        // Returns null for an empty bitmap, a non-positive limit, or when quality 0 still exceeds
        // the limit. Otherwise it returns the highest JPEG quality whose output fits.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output); // 1、首先直接对图片品质进行100的原样品质转换操作

        // The size is logged in whole kilobytes, rounding down, so 130000 bytes shows as 126kb.
        logger.info("clip bitmap width = " + bitmap.getWidth() + " ,height = " + bitmap.getHeight()
                        + " ,size = " +
                        (output.toByteArray().length / 1024) + "kb");

        // The int buffer size is widened to long to compare with limit; for example, 100000 bytes
        // at quality 100 under a 126000 limit are returned at once.
        if (output.size() <= limit) { // 2、首先转换的图片数据如果不能超过规定的数值就直接返回
            result = output.toByteArray();
            logger.info("图片质量本身满足条件，无需压缩");
        } else { // 3、图片大小不满足就要考虑下面两种情况了：
            // Drops the quality-100 bytes before trying the lowest quality.
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, output); // 压缩到最低品质
            // Landing exactly on the limit counts as fitting.
            if (output.size() == limit) { //4、如果刚好就是需要的数值就直接返回
                result = output.toByteArray();
                logger.info("图片质量压缩为0刚好满足条件，请尽量修改原图");
            } else if (output.size() > limit) { ////4、最小品质都没有达到要求（只能缩小尺寸）
                logger.info("图片尺寸太大，质量压缩为0仍不满足条件，请修改图片！！！");
                result = null;
            } else { // // 5、最小品质大小<quality 最大品质的>quality 折中理分（动态调整品质）使得输出的数据大小符合限制
                // Search bounds over JPEG quality; quality keeps the last value tried, so the
                // re-encode check below can compare against it.
                int start = 0;
                int end = 100;
                int quality = 0;
                // 记录输出大小不超过限制的最高品质
                int bestQuality = 0;
                // Binary search over quality 0..100, assuming output size grows with quality.
                // bestQuality keeps the highest fitting quality seen, and 0 is known to fit from
                // the check above.
                while (start <= end) {
                    // Trace, if quality 40 fits and 41 does not: 50 too big, end 49; 24 fits,
                    // start 25; 37 fits, start 38; 43 too big, end 42; 40 fits, start 41; 41 too
                    // big, end 40; the loop stops with best 40.
                    quality = (start + end) / 2; //折半
                    output.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                    long size = output.size();
                    // No higher quality can fit once the size lands exactly on the limit, so the
                    // search stops.
                    if (size == limit) {
                        bestQuality = quality;
                        break;
                    } else if (size > limit) {
                        end = quality - 1;
                    } else {
                        bestQuality = quality;
                        start = quality + 1;
                    }
                }

                // The last encode may have been an oversize attempt, so it is re-encoded at
                // bestQuality unless that was the last one tried.
                if (bestQuality != quality) {
                    // In the trace above the last try was 41, so the buffer is refilled at 40.
                    output.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, bestQuality, output);
                }

                // Copies out whichever encode now sits in the buffer, which is the best one found.
                result = output.toByteArray();

                logger.info("Quality bitmap width = " + bitmap.getWidth() + " ,height = " + bitmap.getHeight()
                        + " ,size = " +
                        (result .length / 1024) + "kb , current quality = " + bestQuality);
            }
        }

        // Once the input passes validation, the bitmap is recycled on every path, including a null
        // result.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

}
