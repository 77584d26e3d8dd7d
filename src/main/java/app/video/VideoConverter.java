/*
 * Declares one method that converts a video file from an input path to an output path, reporting
 * through the given logger.
 */
package app.video;

import app.logging2.Logger2;

public interface VideoConverter {
  void convertVideo(String inputPath, String outputPath, Logger2 logger);
}
