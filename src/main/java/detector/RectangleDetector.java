/*
 * Finds four corner points of a black region in a binary image by growing a box outward from a
 * start square until every side lies on white. The constructor fixes the start square and rejects
 * one that extends past the image. detect widens right, bottom, left and top in turn, repeating
 * while any side still met black, then searches short diagonals inward from each box corner for
 * the first black pixel. expandCorners shifts those four points by one pixel in x and y, with
 * directions picked by which half of the image point y lies in.
 */
package detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

public final class RectangleDetector {

  private final BitMatrix image;
  private final int height;
  private final int width;
  private final int leftInit;
  private final int rightInit;
  private final int downInit;
  private final int upInit;

  public RectangleDetector(BitMatrix image) throws NotFoundException {
    // Defaults to a 10-pixel start square centered on the image.
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  public RectangleDetector(BitMatrix image, int initSize, int x, int y)
      throws NotFoundException {
    this.image = image;
    height = image.getHeight();
    width = image.getWidth();
    // Example: initSize 10, x 50, y 40 gives left 45, right 55, up 35, down 45; an odd size such
    // as 11 also gives halfsize 5.
    int halfsize = initSize / 2;
    leftInit = x - halfsize;
    rightInit = x + halfsize;
    upInit = y - halfsize;
    downInit = y + halfsize;
    // down and right must stay strictly below height and width, since they are used as pixel
    // coordinates.
    if (upInit < 0 || leftInit < 0 || downInit >= height || rightInit >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  public ResultPoint[] detect() throws NotFoundException {
    int left = leftInit;
    int right = rightInit;
    int up = upInit;
    int down = downInit;
    boolean sizeExceeded = false;
    // Starts true so the outer loop runs at least once; each pass resets it and any side that
    // grows on black sets it again.
    boolean aBlackPointFoundOnBorder = true;
    boolean atLeastOneBlackPointFoundOnRight = false;
    boolean atLeastOneBlackPointFoundOnBottom = false;
    boolean atLeastOneBlackPointFoundOnLeft = false;
    boolean atLeastOneBlackPointFoundOnTop = false;

    while (aBlackPointFoundOnBorder) {

      aBlackPointFoundOnBorder = false;

      // .....
      // .   |
      // .....
      boolean rightBorderNotWhite = true;
      // Moves right while the column from up to down holds black; until the first black column is
      // found it also steps over white ones, so a white gap between the start square and the shape
      // is crossed.
      while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < width) {
        rightBorderNotWhite = hasBlackInRange(up, down, right, false);
        if (rightBorderNotWhite) {
          right++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnRight = true;
        } else if (!atLeastOneBlackPointFoundOnRight) {
          right++;
        }
      }

      // Reaching the image edge means the region does not close inside the image, so detection
      // ends in NotFoundException.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }

      // .....
      // .   .
      // .___.
      boolean bottomBorderNotWhite = true;
      while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && down < height) {
        // Scans the row at down between the current left and right, so earlier widening on the
        // right is included.
        bottomBorderNotWhite = hasBlackInRange(left, right, down, true);
        if (bottomBorderNotWhite) {
          down++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBottom = true;
        } else if (!atLeastOneBlackPointFoundOnBottom) {
          down++;
        }
      }

      if (down >= height) {
        sizeExceeded = true;
        break;
      }

      // .....
      // |   .
      // .....
      boolean leftBorderNotWhite = true;
      while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
        leftBorderNotWhite = hasBlackInRange(up, down, left, false);
        if (leftBorderNotWhite) {
          left--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnLeft = true;
        } else if (!atLeastOneBlackPointFoundOnLeft) {
          left--;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // .___.
      // .   .
      // .....
      boolean topBorderNotWhite = true;
      while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && up >= 0) {
        topBorderNotWhite = hasBlackInRange(left, right, up, true);
        if (topBorderNotWhite) {
          up--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnTop = true;
        } else if (!atLeastOneBlackPointFoundOnTop) {
          up--;
        }
      }

      if (up < 0) {
        sizeExceeded = true;
        break;
      }
    }

    if (!sizeExceeded) {
      // The box width bounds how long each corner's diagonal search may grow.
      int maxSize = right - left;

      ResultPoint z = null;
      for (int i = 1; i < maxSize; i++) {
        // Diagonals of growing length i cut off the bottom-left corner, from (left, down-i) to
        // (left+i, down); the first black pixel on the shortest such diagonal is kept.
        z = findBlackPointOnSegment(left, down - i, left + i, down);
        if (z != null) {
          break;
        }
      }

      if (z == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint t = null;
      for (int i = 1; i < maxSize; i++) {
        // Same search at the top-left corner, from (left, up+i) to (left+i, up).
        t = findBlackPointOnSegment(left, up + i, left + i, up);
        if (t != null) {
          break;
        }
      }

      if (t == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint x = null;
      for (int i = 1; i < maxSize; i++) {
        // Same search at the top-right corner, walking left from the right edge.
        x = findBlackPointOnSegment(right, up + i, right - i, up);
        if (x != null) {
          break;
        }
      }

      if (x == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint y = null;
      for (int i = 1; i < maxSize; i++) {

        // Same search at the bottom-right corner, walking left along the bottom edge.
        y = findBlackPointOnSegment(right, down - i, right - i, down);
        if (y != null) {
          break;
        }
      }

      if (y == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      return expandCorners(y, z, x, t);
    } else {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  private ResultPoint[] expandCorners(ResultPoint y,
                                      ResultPoint z,
                                      ResultPoint x,
                                      ResultPoint t) {
    float corrections = 1.0f;
    float y_x = y.getX();
    float y_y = y.getY();
    float z_x = z.getX();
    float z_y = z.getY();
    float x_x = x.getX();
    float x_y = x.getY();
    float t_x = t.getX();
    float t_y = t.getY();
    if (y_x < width / 2.0f) {
      return new ResultPoint[]{
          new ResultPoint(t_x - corrections, t_y + corrections),
          new ResultPoint(z_x + corrections, z_y + corrections),
          new ResultPoint(x_x - corrections, x_y - corrections),
          new ResultPoint(y_x + corrections, y_y - corrections)};
    } else {
      return new ResultPoint[]{
          new ResultPoint(t_x + corrections, t_y + corrections),
          new ResultPoint(z_x + corrections, z_y - corrections),
          new ResultPoint(x_x - corrections, x_y + corrections),
          new ResultPoint(y_x - corrections, y_y - corrections)};
    }
  }

  private ResultPoint findBlackPointOnSegment(float aX, float aY, float bX, float bY) {
    // Samples dist evenly spaced points from a toward b, b itself excluded; e.g. a (0,5), b (5,0)
    // gives dist 7 (7.07 rounded) and steps of about 0.71. A zero-length segment samples nothing
    // and returns null.
    int dist = MathUtils.round(MathUtils.distance(aX, aY, bX, bY));
    float xStep = (bX - aX) / dist;
    float yStep = (bY - aY) / dist;
    for (int i = 0; i < dist; i++) {
      int x = MathUtils.round(aX + i * xStep);
      int y = MathUtils.round(aY + i * yStep);
      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }
    return null;
  }

  /**
   * Scans start to end inclusive along a row (horizontal, position is y) or a column (position is
   * x), stopping at the first black pixel.
   */
  private boolean hasBlackInRange(int start, int end, int position, boolean horizontal) {
    if (horizontal) {
      for (int i = start; i <= end; i++) {
        if (image.get(i, position)) {
          return true;
        }
      }
    } else {
      for (int i = start; i <= end; i++) {
        if (image.get(position, i)) {
          return true;
        }
      }
    }
    return false;
  }
}
