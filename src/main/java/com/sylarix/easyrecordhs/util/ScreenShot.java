/*
 * Decodes one frame of a video at a given second with jcodec, converts it to a BufferedImage and
 * writes it with ImageIO. As a Spring component it holds no state between calls.
 */
package com.sylarix.easyrecordhs.util;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.AWTUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Grabs still frames from the decrypted mp4 videos (jcodec, no native tools).
 */
@Component
public class ScreenShot {

    private static final Logger logger = LoggerFactory.getLogger(ScreenShot.class);

    /**
     * Writes the frame at second of video to picture, as png when picture ends in ".png" and as jpg
     * otherwise; missing parent folders are created. Failures are logged, not thrown: the caller
     * checks whether the picture file exists.
     */
    public void saveFrame(File video, File picture, float second) {
        try {
            Picture frame = FrameGrab.getFrameAtSec(video, second);
            if (frame == null) {
                logger.warn("no frame at {}s in {}", second, video);
                return;
            }
            BufferedImage image = AWTUtil.toBufferedImage(frame);
            // Lower-casing the name makes ".PNG" count as png too.
            String name = picture.getName().toLowerCase();
            // Any other name, including ".jpeg" or one with no extension, is written as jpg.
            String format = name.endsWith(".png") ? "png" : "jpg";
            // The absolute form gives a bare relative name such as "a.jpg" a parent folder to
            // check.
            File parent = picture.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked; if the folder is still missing, ImageIO.write
                // fails and the catch below logs it.
                parent.mkdirs();
            }
            if (!ImageIO.write(image, format, picture)) {
                logger.warn("no {} writer for {}", format, picture);
            }
        } catch (Exception e) {
            // Catching every Exception keeps a decoding or writing failure from reaching the
            // caller.
            logger.error("screenshot of {} at {}s failed: {}", video, second, e.toString());
        }
    }
}
