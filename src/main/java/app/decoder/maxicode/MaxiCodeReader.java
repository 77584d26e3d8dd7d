package app.decoder.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.Map;

import com.google.zxing.maxicode.decoder.Decoder;

/**
 * Decodes only a "pure" MaxiCode image: the grid is sampled straight from the black bounding
 * rectangle, with no finder search, so no result points are reported.
 */
public final class MaxiCodeReader implements Reader {

  private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException   if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image, Map hints)
      throws NotFoundException, ChecksumException, FormatException {
    BitMatrix bits = sampleGrid(image.getBlackMatrix());

    DecoderResult decoderResult = decoder.decode(bits, hints);
    // MaxiCode has no located corner points here, so a shared empty array is passed in place of
    // coordinates.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), EMPTY_POINTS, BarcodeFormat.MAXICODE);
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
    String ecLevel = decoderResult.getECLevel();
    // The level is attached only when the decoder supplied one, so callers must treat that
    // metadata key as optional.
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples the fixed-size 30 x 33 MaxiCode grid from the enclosing rectangle of a "pure"
   * image -- a monochrome image that contains only an unrotated, unskewed code with some
   * white border around it.
   */
  private static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {
    int[] enclosingRectangle = image.getEnclosingRectangle();

    // A null rectangle means no black pixels were found, which is reported as not found rather
    // than as a format error.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // MaxiCode is fixed-size, so the grid is sampled directly from the bounding rectangle.
    int gridHeight = 33;
    int gridWidth = 30;
    BitMatrix matrix = new BitMatrix(gridWidth, gridHeight);

    for (int matrixY = 0; matrixY < gridHeight; matrixY++) {
      // Samples the centre of each module row: with height 66, row 0 reads offset (0 + 33) / 33 =
      // 1. The min keeps the last row inside the rectangle.
      int iy = top + Math.min((matrixY * height + height / 2) / gridHeight, height - 1);
      for (int matrixX = 0; matrixX < gridWidth; matrixX++) {
        // Odd rows are offset by half a module
        int ix = left + Math.min((matrixX * width + width / 2 + (matrixY & 0x01) * width / 2) / gridWidth, width - 1);
        if (image.get(ix, iy)) {
          matrix.set(matrixX, matrixY);
        }
      }
    }
    return matrix;
  }

}
