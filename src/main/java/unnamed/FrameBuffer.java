/*
 * Collects incoming bytes as unsigned ints and extracts framed payloads from them. Callers append
 * bytes, call findFrame with a command and tag, and only when it returns 1 call extractFrame,
 * which uses the frameStart and frameLength that findFrame recorded. A frame has the marker 104 at
 * offsets 0 and 6, the command at 3, a little-endian payload length at 4 and 5, the tag at 7 and
 * the payload from 8, and it ends with 22.
 */
package unnamed;

import java.util.Vector;

public class FrameBuffer {
   public final int minLength = 11;
   public final int maxLength = 300;
   public final int dataOffset = 8;
   public final int tagOffset = 7;
   public final int lengthIndex = 4;
   public final int checksumOffset = 3;
   public int frameStart = 0;
   public int frameLength = 0;
   public int parseState = 0;
   public boolean ready = false;
   public Vector<Integer> buffer;

   public FrameBuffer() {
      this.buffer = new Vector<>();
   }

   public int findFrame(int command, int tag) {
      int size = this.buffer.size();
      // Fewer than 11 buffered ints never yields a frame.
      if(size < 11) {
         return 0;
      }
      int lastStart = size - 11 + 1;
      for(int start = 0; start <= lastStart; ++start) {
         int header;
         int secondHeader;
         int frameCommand;
         int frameTag;
         try {
            header = this.buffer.elementAt(start);
            secondHeader = this.buffer.elementAt(start + 6);
            frameCommand = this.buffer.elementAt(start + 3);
            frameTag = this.buffer.elementAt(start + 7);
         } catch (Exception e) {
            return 0;
         }

         if(header == 104 && secondHeader == 104 && frameCommand == command && frameTag == tag) {
            // payload length is little-endian at offsets 4 and 5; the frame adds 10 bytes around it
            int length = (this.buffer.elementAt(start + 4) | this.buffer.elementAt(start + 4 + 1) << 8) + 10;
            // Example: length bytes 5 and 0 give 5 + 10 = 15, so the frame spans start to start +
            // 14 and the int at start + 14 must be 22.
            if(start + length <= this.buffer.size() && this.isValidFrame(start, length)) {
               this.frameStart = start;
               this.frameLength = length;
               return 1;
            }
         }
      }

      return 0;
   }

   public boolean isReady() {
      return this.ready;
   }

   public void onOpen() {
   }

   public void setReady(boolean ready) {
      this.ready = ready;
   }

   public void onClose() {
   }

   public void clearBuffer() {
      this.buffer = new Vector<>();
   }

   public void append(byte value) {
      int unsigned = this.toUnsigned(value);
      this.buffer.add(Integer.valueOf(unsigned));
   }

   public void discard(int start, int count) {
      for(int index = 0; index < count; ++index) {
         // Each removal shifts later elements down, so removing at the same index count times
         // deletes start through start + count - 1.
         this.buffer.remove(start);
      }

   }

   public int[] extractFrame() {
      // The frame is copied out and removed from the buffer, then payloadLength ints are taken
      // from offset 8; a 15-int frame yields 5 payload ints.
      int[] frame = this.readBytes(this.frameStart, this.frameLength);
      this.discard(this.frameStart, this.frameLength);
      int payloadLength = frame[5] << 8 | frame[4];
      int[] payload = new int[payloadLength];
      System.arraycopy(frame, 8, payload, 0, payloadLength);
      return payload;
   }

   public int[] readBytes(int start, int count) {
      int[] bytes = new int[count];

      for(int index = 0; index < count; ++index) {
         bytes[index] = this.buffer.elementAt(start + index);
      }

      return bytes;
   }

   public boolean isValidFrame(int start, int length) {
      int header;
      int secondHeader;
      int last;
      try {
         header = this.buffer.elementAt(start);
         secondHeader = this.buffer.elementAt(start + 6);
         last = this.buffer.elementAt(start + length - 1);
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }

      return 104 == header && 104 == secondHeader && 22 == last;
   }

   public int toUnsigned(byte value) {
      int result = value;
      if(value < 0) {
         // Equivalent to value & 255: -1 gives 127 | 128 = 255.
         result = value & 127 | 128;
      }

      return result;
   }
}
