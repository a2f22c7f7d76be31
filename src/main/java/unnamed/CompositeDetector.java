/*
 * Combines several child Detectors and reports the verdict of whichever child wins. detect first
 * filters the input bytes according to kind, then feeds the result to each child that is still
 * active. The first child that answers 2, or that scores exactly 0.99, becomes selected and sets
 * state to 2. Children that answer 3 are deactivated, and once none are left the state becomes 3.
 * getScore and getName read the shared state, selected and children fields. reset must run before
 * the first detect so that remaining and the active flags are set up.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeDetector extends Detector {
   /**
    * Only detect uses kind, to pick its byte filter; name, score and reset logic are the same for
    * kind 0 and every other value.
    */
   public final int kind;
   /**
    * reset sets this to 1, a decisive child sets it to 2, and rejection of every child sets it to
    * 3; getScore turns 2 into 0.99 and 3 into 0.01.
    */
   public int state;
   public ArrayList children;
   /**
    * Number of children still active: reset sets it to the child count, and each child that
    * answers 3 takes one off.
    */
   public int remaining;
   /**
    * Child whose name is reported; detect and getScore both set it, and reset clears it.
    */
   public Detector selected;

   public CompositeDetector(int kind) {
      this.kind = kind;
   }

   @Override
   public final String getName() {
      switch (this.kind) {
         case 0: {
            // The child is chosen lazily: with nothing selected, getScore picks the
            // highest-scoring active child as a side effect.
            Detector current = this.selected;
            Detector result = current;
            if (current == null) {
               this.getScore();
               result = this.selected;
               if (result == null) {
                  // If no active child scored above 0, the first child is used; with an empty
                  // children list, get(0) throws IndexOutOfBoundsException.
                  result = (Detector)this.children.get(0);
                  this.selected = result;
               }
            }

            return result.getName();
         }
         default: {
            Detector current = this.selected;
            Detector result = current;
            if (current == null) {
               this.getScore();
               result = this.selected;
               if (result == null) {
                  result = (Detector)this.children.get(0);
                  this.selected = result;
               }
            }

            return result.getName();
         }
      }
   }

   @Override
   public final float getScore() {
      int kind = this.kind;
      // 0.01 survives only for state 3; state 2 overrides it, and every other state takes the best
      // child score.
      float score = 0.01F;
      float best = 0.0F;
      switch (kind) {
         case 0: {
            int state = this.state;
            if (state == 2) {
               score = 0.99F;
            } else if (state != 3) {
               // best starts at 0, so with no active children the score is 0 and selected stays as
               // it was. The strict < keeps the earlier child on ties: scores 0.3, 0.7, 0.7 select
               // the second child and return 0.7.
               Iterator iterator = this.children.iterator();

               while (true) {
                  // Copying best on every pass means the score holds the maximum once the loop
                  // breaks.
                  score = best;
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Detector child = (Detector)iterator.next();
                  if (child.active) {
                     float childScore = child.getScore();
                     if (best < childScore) {
                        this.selected = child;
                        score = childScore;
                        best = childScore;
                     }
                  }
               }
            }
            break;
         }
         default: {
            int state = this.state;
            if (state == 2) {
               score = 0.99F;
            } else if (state != 3) {
               Iterator iterator = this.children.iterator();

               while (true) {
                  score = best;
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Detector child = (Detector)iterator.next();
                  if (child.active) {
                     float childScore = child.getScore();
                     if (best < childScore) {
                        this.selected = child;
                        score = childScore;
                        best = childScore;
                     }
                  }
               }
            }
         }
      }

      return score;
   }

   @Override
   public final int detect(int length, byte[] data) {
      switch (this.kind) {
         case 0: {
            // keep bytes with the high bit set, plus the first ASCII byte after each of them
            byte[] filtered = new byte[length];
            int index = 0;
            // keepNext starts true, so a leading ASCII byte is kept. For example, 41 42 C3 A9 43
            // 44 (hex) keeps 41, C3, A9 and 43, giving filteredLength 4.
            boolean keepNext = true;

            int filteredLength;
            for (filteredLength = 0; index < length; ++index) {
               byte current = data[index];
               if ((current & 128) != 0) {
                  filtered[filteredLength] = current;
                  ++filteredLength;
                  keepNext = true;
               } else if (keepNext) {
                  filtered[filteredLength] = current;
                  ++filteredLength;
                  keepNext = false;
               }
            }

            Iterator iterator = this.children.iterator();

            while (true) {
               if (!iterator.hasNext()) {
                  // If every child stays undecided, the state is returned unchanged, which is 1
                  // after a reset.
                  return this.state;
               }

               Detector child = (Detector)iterator.next();
               if (child.active) {
                  // filtered is sized to the full input, so only the first filteredLength bytes
                  // are valid.
                  int result = child.detect(filteredLength, filtered);
                  // A child score of exactly 0.99 counts as decisive even when the child's result
                  // is not 2.
                  if (result == 2 || 0.99F == child.getScore()) {
                     this.selected = child;
                     this.state = 2;
                     return this.state;
                  }

                  if (result == 3) {
                     child.active = false;
                     --this.remaining;
                     // Rejecting the last active child ends the loop, and state becomes 3 below.
                     if (this.remaining <= 0) {
                        break;
                     }
                  }
               }
            }

            this.state = 3;
            return this.state;
         }
         default: {
            // keep only the words that contain non-ASCII bytes, separated by spaces
            ByteBuffer buffer = ByteBuffer.allocate(length);
            int index = 0;
            int start = 0;
            boolean hasHighByte = false;

            for (; index < length; ++index) {
               byte current = data[index];
               if ((current & 128) == 0) {
                  int unsigned = current & 255;
                  // Every ASCII byte outside A–Z and a–z ends a word, including digits, spaces and
                  // punctuation.
                  if (unsigned < 65 || unsigned > 90 && unsigned < 97 || unsigned > 122) {
                     // For example, 'a','b',' ',C3,A9,'1','c','d' copies only C3 A9 followed by a
                     // space: the word "ab" and the final word "cd" have no high byte.
                     if (hasHighByte && index > start) {
                        buffer.put(data, start, index - start);
                        buffer.put((byte)32);
                        start = index + 1;
                        hasHighByte = false;
                     } else {
                        // A word of ASCII letters only is dropped; start simply moves past the
                        // delimiter.
                        start = index + 1;
                     }
                  }
               } else {
                  hasHighByte = true;
               }
            }

            // A final word that contains a high byte is copied without a trailing space.
            if (hasHighByte && index > start) {
               buffer.put(data, start, index - start);
            }

            // With no high byte anywhere in the input, no child is called and the state is
            // returned unchanged.
            if (buffer.position() != 0) {
               Iterator iterator = this.children.iterator();

               while (iterator.hasNext()) {
                  Detector child = (Detector)iterator.next();
                  if (child.active) {
                     byte[] bytes = buffer.array();
                     // The backing array is as long as the input, so buffer.position() gives the
                     // number of valid bytes.
                     int result = child.detect(buffer.position(), bytes);
                     if (result == 2 || 0.99F == child.getScore()) {
                        this.selected = child;
                        this.state = 2;
                        break;
                     }

                     if (result == 3) {
                        child.active = false;
                        --this.remaining;
                        if (this.remaining <= 0) {
                           this.state = 3;
                           break;
                        }
                     }
                  }
               }
            }

            return this.state;
         }
      }
   }

   @Override
   public final void reset() {
      int kind = this.kind;
      Iterator iterator;
      Detector child;
      switch (kind) {
         case 0:
            // Every child is reset and reactivated, so remaining ends up equal to the number of
            // children.
            this.remaining = 0;
            iterator = this.children.iterator();

            while (iterator.hasNext()) {
               child = (Detector)iterator.next();
               child.reset();
               child.active = true;
               ++this.remaining;
            }

            this.selected = null;
            this.state = 1;
            break;
         default:
            this.remaining = 0;
            iterator = this.children.iterator();

            while (iterator.hasNext()) {
               child = (Detector)iterator.next();
               child.reset();
               child.active = true;
               ++this.remaining;
            }

            this.selected = null;
            this.state = 1;
      }
   }
}
