/*
 * Media extractor factory in which the index chooses one container format, so a single class can
 * stand for many single-format factories. `createExtractors` delegates to the chosen format's own
 * factory on each call. Index 4 uses the empty factory, index 13 the TS extractors, and any value
 * outside 0 to 13 the WAV extractors.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

public final class ExtractorFactoryByIndex
      implements ExtractorsFactory {
   /**
    * Fixed at construction, so every call on one instance yields extractors for the same format.
    */
   public final int index;

   public ExtractorFactoryByIndex(int index) {
      this.index = index;
   }

   @Override
   public final Extractor[] createExtractors() {
      switch (this.index) {
         // Negative indexes and indexes above 13 land here.
         default: {
            return WavExtractor.FACTORY.createExtractors();
         }
         case 0: {
            return Ac3Extractor.FACTORY.createExtractors();
         }
         case 1: {
            return Ac4Extractor.FACTORY.createExtractors();
         }
         case 2: {
            return AdtsExtractor.FACTORY.createExtractors();
         }
         case 3: {
            return AmrExtractor.FACTORY.createExtractors();
         }
         case 4: {
            // The library's empty factory returns an empty array, so a source built with index 4
            // has no extractor to try.
            return ExtractorsFactory.EMPTY.createExtractors();
         }
         case 5: {
            return FlacExtractor.FACTORY.createExtractors();
         }
         case 6: {
            return FlvExtractor.FACTORY.createExtractors();
         }
         case 7: {
            return FragmentedMp4Extractor.FACTORY.createExtractors();
         }
         case 8: {
            return MatroskaExtractor.FACTORY.createExtractors();
         }
         case 9: {
            return Mp3Extractor.FACTORY.createExtractors();
         }
         case 10: {
            return Mp4Extractor.FACTORY.createExtractors();
         }
         case 11: {
            return OggExtractor.FACTORY.createExtractors();
         }
         case 12: {
            return PsExtractor.FACTORY.createExtractors();
         }
         // case 13 leaves the switch and returns the TS extractors below
         case 13: 
      }
      return TsExtractor.FACTORY.createExtractors();
   }
}
