/*
 * Runs the job on a bundled SAM file and reads the BAM output back with htsjdk to check which
 * records were written.
 */
import static org.junit.Assert.assertEquals;

import htsjdk.samtools.SamReaderFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Runs the job on a small SAM file.
 */
public class TestBAMTest {
    @Test
    public void keepsMatesOnReference20OverInsertSize1000() throws Exception {
        // The output directory sits inside a new temporary directory, so it does not exist yet.
        String out = Files.createTempDirectory("test") + "/out";
        TestBAM.main(new String[] {"src/test/resources/in.sam", out});
        // Sorting makes the check independent of record order. Exactly these two reads must appear
        // in the first reducer's file.
        assertEquals(Arrays.asList("mate -1001", "mate 1001"),
                SamReaderFactory.makeDefault().open(new File(out, "part-r-00000")).iterator()
                        .stream().map(r -> r.getReadName() + " " + r.getInferredInsertSize())
                        .sorted().collect(Collectors.toList()));
    }
}
