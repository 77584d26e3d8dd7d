/*
 * Reads text out of a BitArray by moving a cursor kept in ParseState through three encodings:
 * numeric digit pairs, a five- or six-bit character set, and a five-, seven- or eight-bit set that
 * adds lower case and punctuation. decodeAll calls decodeField once per field. decodeField clears
 * the shared buffer, places the cursor and runs decodeBlocks, which dispatches on the current mode
 * to one block decoder. Each block decoder consumes symbols while its canDecode check passes, then
 * looks for a latch pattern that switches the mode. A field ends when a symbol reports FNC1 or
 * when a pass consumes no bits.
 */
package qr.decode;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import com.google.zxing.common.BitArray;

final class BitStreamDecoder {
   private final BitArray bits;
   /**
    * Holds the cursor and current mode shared by all block decoders. decodeField resets the cursor
    * but not the mode, so a field starts in whatever mode the previous one ended in.
    */
   private final ParseState state;
   /**
    * Holds the text of the field in progress; it is reused across calls and cleared at the start
    * of each decodeField.
    */
   private final StringBuilder buffer;

   BitStreamDecoder(BitArray bits) {
      this.state = new ParseState();
      this.buffer = new StringBuilder();
      this.bits = bits;
   }

   private AlphaCharResult decodeAlphanumericChar(int position) {
      char character;
      mapped: {
         // The five-bit form comes first: 15 yields '$' and 5 to 14 yield digits, for example 7 +
         // 43 = 50, which is '2'. Both cases advance the cursor by five.
         int first = this.readValue(position, 5);
         int value = first;
         if(first == 15) {
            return new AlphaCharResult(position + 5, '$');
         }

         if(value >= 5 && value < 15) {
            return new AlphaCharResult(position + 5, (char)(value + 43));
         }

         // Otherwise the same start is reread as six bits, and 32 to 57 map to 'A' to 'Z' (32 + 33
         // = 65).
         value = this.readValue(position, 6);
         if(value >= 32 && value < 58) {
            return new AlphaCharResult(position + 6, (char)(value + 33));
         }

         // Values 58 to 62 map to codes 42 and 44 to 47. canDecodeAlphanumeric admits only six-bit
         // values 32 to 62 on this path, so the throw is reached only when that check is skipped.
         switch(value) {
         case 58:
            character = 42;
            break mapped;
         case 59:
            character = 44;
            break mapped;
         case 60:
            character = 45;
            break mapped;
         case 61:
            character = 46;
            break mapped;
         case 62:
            character = 47;
            break mapped;
         default:
            throw new IllegalStateException("Decoding invalid alphanumeric value: " + value);
         }
      }

      return new AlphaCharResult(position + 6, character);
   }

   /**
    * Decodes one character of the wider set by reading five, seven or eight bits from the same
    * start and advancing by that many. The five-bit cases match decodeAlphanumericChar.
    */
   private AlphaCharResult decodeIsoIecChar(int position) throws FormatException {
      char character;
      mapped: {
         int first = this.readValue(position, 5);
         int value = first;
         if(first == 15) {
            return new AlphaCharResult(position + 5, '$');
         }

         if(value >= 5 && value < 15) {
            return new AlphaCharResult(position + 5, (char)(value + 43));
         }

         value = this.readValue(position, 7);
         // Seven-bit values 64 to 89 give 'A' to 'Z' (64 + 1 = 65), and 90 to 115 give 'a' to 'z'
         // (90 + 7 = 97).
         if(value >= 64 && value < 90) {
            character = (char)(value + 1);
            return new AlphaCharResult(position + 7, character);
         }

         if(value >= 90 && value < 116) {
            return new AlphaCharResult(position + 7, (char)(value + 7));
         }

         // canDecodeIsoIec admits exactly eight-bit codes 232 to 252 here, so the FormatException
         // below fires only when that check is skipped.
         character = (char)this.readValue(position, 8);
         switch(character) {
         // 241 leaves the switch and falls through to the assignment of 44 below, which returns
         // with an eight-bit advance.
         case 241:
            break;
         case 242:
            character = 45;
            return new AlphaCharResult(position + 8, character);
         case 243:
            character = 46;
            return new AlphaCharResult(position + 8, character);
         case 244:
            character = 47;
            return new AlphaCharResult(position + 8, character);
         case 245:
            character = 58;
            return new AlphaCharResult(position + 8, character);
         case 246:
            character = 59;
            return new AlphaCharResult(position + 8, character);
         case 247:
            character = 60;
            return new AlphaCharResult(position + 8, character);
         case 248:
            character = 61;
            return new AlphaCharResult(position + 8, character);
         case 249:
            character = 62;
            return new AlphaCharResult(position + 8, character);
         case 250:
            character = 63;
            return new AlphaCharResult(position + 8, character);
         case 251:
            character = 95;
            return new AlphaCharResult(position + 8, character);
         case 252:
            character = 32;
            return new AlphaCharResult(position + 8, character);
         default:
            // 232 to 240 map to codes 33, 34 and 37 to 43. break mapped skips the assignment of 44
            // and still returns with an eight-bit advance.
            switch(character) {
            case 232:
               character = 33;
               break;
            case 233:
               character = 34;
               break;
            case 234:
               character = 37;
               break;
            case 235:
               character = 38;
               break;
            case 236:
               character = 39;
               break;
            case 237:
               character = 40;
               break;
            case 238:
               character = 41;
               break;
            case 239:
               character = 42;
               break;
            case 240:
               character = 43;
               break;
            default:
               throw FormatException.getFormatInstance();
            }
            break mapped;
         }

         character = 44;
      }

      return new AlphaCharResult(position + 8, character);
   }

   private AreaRepositoryImpl decodeNumericPair(int position) throws FormatException {
      if(position + 7 > this.bits.getSize()) {
         // fewer than seven bits left: a four-bit value closes the data
         int value = this.readValue(position, 4);
         // This short form always consumes everything up to the end of the bits. 0 gives slots 10
         // and 10, and any other v gives v - 1 and 10, so 4 gives 3 and 10.
         return value == 0?new AreaRepositoryImpl(this.bits.getSize(), 10, 10):new AreaRepositoryImpl(this.bits.getSize(), value - 1, 10);
      } else {
         // A seven-bit value v stands for two slots, (v - 8) / 11 and (v - 8) % 11, each in 0 to
         // 10; v = 30 gives 22, so 2 and 0. canDecodeNumeric lets through only v of 8 or more, so
         // the result is never negative, and v = 127 gives 10 and 9.
         int value = this.readValue(position, 7) - 8;
         return new AreaRepositoryImpl(position + 7, value / 11, value % 11);
      }
   }

   /**
    * Reads length bits as an unsigned number with the first bit most significant: bits 1, 0, 1
    * give 4 + 1 = 5. No bounds are checked here.
    */
   static int extractValue(BitArray source, int start, int length) {
      int value = 0;

      for(int i = 0; i < length; ++i) {
         if(source.get(start + i)) {
            value |= 1 << length - i - 1;
         }
      }

      return value;
   }

   /**
    * True only when at least three bits remain and the three at position are all zero.
    */
   private boolean hasNumericLatch(int position) {
      if(position + 3 > this.bits.getSize()) {
         return false;
      } else {
         int index = position;

         for(position += 3; index < position; ++index) {
            if(this.bits.get(index)) {
               return false;
            }
         }

         return true;
      }
   }

   int readValue(int start, int length) {
      return extractValue(this.bits, start, length);
   }

   /**
    * Matches the pattern 0, 0, 1, 0, 0 at position, but stops comparing at the end of the bits, so
    * a short tail such as a lone 0 still matches once at least one bit remains.
    */
   private boolean hasIsoIecLatch(int position) {
      if(position + 1 > this.bits.getSize()) {
         return false;
      } else {
         for(int offset = 0; offset < 5; ++offset) {
            int index = offset + position;
            if(index >= this.bits.getSize()) {
               break;
            }

            if(offset == 2) {
               if(!this.bits.get(position + 2)) {
                  return false;
               }
            } else if(this.bits.get(index)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Matches up to four zero bits, and likewise accepts a shorter all-zero tail.
    */
   private boolean hasAlphaLatch(int position) {
      if(position + 1 > this.bits.getSize()) {
         return false;
      } else {
         int offset = 0;

         while(offset < 4) {
            int index = offset + position;
            if(index >= this.bits.getSize()) {
               break;
            }

            if(this.bits.get(index)) {
               return false;
            }

            ++offset;
         }

         return true;
      }
   }

   /**
    * A five-bit value below 5 makes the six-bit value below 10, and one of 16 or more makes it 32
    * or more. So the six-bit values accepted here are in effect 32 to 62, exactly the ones
    * decodeAlphanumericChar maps.
    */
   private boolean canDecodeAlphanumeric(int position) {
      if(position + 5 > this.bits.getSize()) {
         return false;
      } else {
         int value = this.readValue(position, 5);
         if(value >= 5 && value < 16) {
            return true;
         } else {
            return position + 6 > this.bits.getSize()?false:((value = this.readValue(position, 6)) >= 16 && value < 63);
         }
      }
   }

   private boolean canDecodeIsoIec(int position) {
      int size = this.bits.getSize();
      boolean fallback = false;
      if(position + 5 > size) {
         return false;
      } else {
         int value = this.readValue(position, 5);
         if(value >= 5 && value < 16) {
            return true;
         } else {
            return position + 7 > this.bits.getSize()?false:((value = this.readValue(position, 7)) >= 64 && value < 116?true:((position + 8 > this.bits.getSize()?false:((value = this.readValue(position, 8)) >= 232 && value < 253?true:fallback))));
         }
      }
   }

   /**
    * With seven or more bits left, this returns false only for a leading 0000, the same pattern
    * hasAlphaLatch takes, so the numeric loop stops where the alpha latch applies. A leading 0001
    * passes, which keeps the seven-bit value at 8 or above. With four to six bits left it accepts
    * the short form.
    */
   private boolean canDecodeNumeric(int position) {
      boolean result = true;
      if(position + 7 > this.bits.getSize()) {
         if(position + 4 > this.bits.getSize()) {
            result = false;
         }

         return result;
      } else {
         int index = position;

         int end;
         while(true) {
            end = position + 3;
            if(index >= end) {
               return this.bits.get(end);
            }

            if(this.bits.get(index)) {
               break;
            }

            ++index;
         }

         return true;
      }
   }

   /**
    * Appends characters until one fails to decode, and returns a finished result at the first
    * isFnc1 character without appending it. After that, three zero bits latch to numeric and 00100
    * latches to the wider set. If neither matches, the mode stays and decodeBlocks judges
    * progress.
    */
   private SegmentResult decodeAlphanumericBlock() {
      while(this.canDecodeAlphanumeric(this.state.getPosition())) {
         AlphaCharResult result = this.decodeAlphanumericChar(this.state.getPosition());
         this.state.setPosition(result.getNewPosition());
         if(result.isFnc1()) {
            DecodedSegment segment = new DecodedSegment(this.state.getPosition(), this.buffer.toString());
            return new SegmentResult(segment, true);
         }

         this.buffer.append(result.getValue());
      }

      if(this.hasNumericLatch(this.state.getPosition())) {
         this.state.incrementPosition(3);
         this.state.setNumeric();
      } else if(this.hasIsoIecLatch(this.state.getPosition())) {
         // This works out to min(position + 5, size), so a short latch never leaves the cursor
         // past the end.
         if(this.state.getPosition() + 5 < this.bits.getSize()) {
            this.state.incrementPosition(5);
         } else {
            this.state.setPosition(this.bits.getSize());
         }

         this.state.setIsoIec();
      }

      return new SegmentResult();
   }

   /**
    * Has the same shape as decodeAlphanumericBlock, except that the 00100 latch here switches back
    * to alpha. That pattern therefore toggles between the two character sets, while three zeros
    * lead to numeric.
    */
   private SegmentResult decodeIsoIecBlock() throws FormatException {
      while(this.canDecodeIsoIec(this.state.getPosition())) {
         AlphaCharResult result = this.decodeIsoIecChar(this.state.getPosition());
         this.state.setPosition(result.getNewPosition());
         if(result.isFnc1()) {
            DecodedSegment segment = new DecodedSegment(this.state.getPosition(), this.buffer.toString());
            return new SegmentResult(segment, true);
         }

         this.buffer.append(result.getValue());
      }

      if(this.hasNumericLatch(this.state.getPosition())) {
         this.state.incrementPosition(3);
         this.state.setNumeric();
      } else if(this.hasIsoIecLatch(this.state.getPosition())) {
         if(this.state.getPosition() + 5 < this.bits.getSize()) {
            this.state.incrementPosition(5);
         } else {
            this.state.setPosition(this.bits.getSize());
         }

         this.state.setAlpha();
      }

      return new SegmentResult();
   }

   /**
    * Appends digit pairs until a slot reports FNC1, which ends the segment. When only the first
    * slot does, the second digit is not appended; it is handed on as the segment's remaining
    * value, and decodeAll prefixes it to the next field.
    */
   private SegmentResult decodeNumericBlock() throws FormatException {
      while(this.canDecodeNumeric(this.state.getPosition())) {
         AreaRepositoryImpl pair = this.decodeNumericPair(this.state.getPosition());
         this.state.setPosition(pair.getNewPosition());
         if(pair.isFirstFnc1()) {
            DecodedSegment segment;
            if(pair.isSecondFnc1()) {
               segment = new DecodedSegment(this.state.getPosition(), this.buffer.toString());
            } else {
               segment = new DecodedSegment(this.state.getPosition(), this.buffer.toString(), pair.getSecondDigit());
            }

            return new SegmentResult(segment, true);
         }

         this.buffer.append(pair.getFirstDigit());
         if(pair.isSecondFnc1()) {
            DecodedSegment segment = new DecodedSegment(this.state.getPosition(), this.buffer.toString());
            return new SegmentResult(segment, true);
         }

         this.buffer.append(pair.getSecondDigit());
      }

      // Four zero bits latch to alpha; when seven bits remained, canDecodeNumeric already stopped
      // on this pattern.
      if(this.hasAlphaLatch(this.state.getPosition())) {
         this.state.setAlpha();
         this.state.incrementPosition(4);
      }

      return new SegmentResult();
   }

   /**
    * Dispatches on the mode in state, so a latch set during one pass takes effect on the next. The
    * no-progress test keeps the loop from spinning once no check or latch matches.
    */
   private DecodedSegment decodeBlocks() throws FormatException {
      while(true) {
         int start = this.state.getPosition();
         SegmentResult result;
         if(this.state.isAlpha()) {
            result = this.decodeAlphanumericBlock();
         } else if(this.state.isIsoIec()) {
            result = this.decodeIsoIecBlock();
         } else {
            result = this.decodeNumericBlock();
         }

         boolean finished = result.isFinished();
         // stop once a block finishes or no bits were consumed
         if(finished || start == this.state.getPosition()) {
            return result.getSegment();
         }
      }
   }

   /**
    * Decodes consecutive fields from position and appends each one's EventsView.parseFields result
    * to builder when it is non-null. A leftover digit from one field becomes the starting text of
    * the next through remaining. A field that leaves the cursor where it began ends the loop.
    */
   String decodeAll(StringBuilder builder, int position) throws FormatException, NotFoundException {
      String remaining = null;

      do {
         DecodedSegment segment = this.decodeField(position, remaining);
         String parsed = EventsView.parseFields(segment.getText());
         if(parsed != null) {
            builder.append(parsed);
         }

         if(segment.hasRemainingValue()) {
            remaining = String.valueOf(segment.getRemainingValue());
         } else {
            remaining = null;
         }

         // This runs after the append, so the stalled field's parsed text is still kept.
         if(position == segment.getNewPosition()) {
            return builder.toString();
         }

         position = segment.getNewPosition();
      } while(true);
   }

   /**
    * Clears the reused buffer and seeds it with remaining, so a carried digit leads the new text.
    * After decodeBlocks, the segment is rebuilt from the cursor and the full buffer, and only the
    * remaining value is taken from the block's segment.
    */
   DecodedSegment decodeField(int position, String remaining) throws FormatException {
      this.buffer.setLength(0);
      if(remaining != null) {
         this.buffer.append(remaining);
      }

      this.state.setPosition(position);
      DecodedSegment segment = this.decodeBlocks();
      // The block's segment may be null here, but either branch returns a new, non-null segment.
      if(segment != null && segment.hasRemainingValue()) {
         segment = new DecodedSegment(this.state.getPosition(), this.buffer.toString(), segment.getRemainingValue());
      } else {
         segment = new DecodedSegment(this.state.getPosition(), this.buffer.toString());
      }

      return segment;
   }
}
