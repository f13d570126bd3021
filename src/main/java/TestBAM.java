/*
 * Configures and runs a Hadoop MapReduce job that reads SAM or BAM through AnySAMInputFormat,
 * sends records through TestBAMMapper and TestBAMReducer, and writes the reducer output as BAM.
 * The output format loads the SAM header from the input before building each record writer, so the
 * BAM carries the input's header.
 */
import java.io.IOException;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.RecordWriter;
import org.apache.hadoop.mapreduce.TaskAttemptContext;
import org.seqdoop.hadoop_bam.AnySAMInputFormat;
import org.seqdoop.hadoop_bam.KeyIgnoringBAMOutputFormat;
import org.seqdoop.hadoop_bam.SAMRecordWritable;

/**
 * Starts the job: SAM or BAM in, the kept records out as BAM.
 */
public final class TestBAM {
    /**
     * Writes BAM under the SAM header of the input.
     */
    static final class Output extends KeyIgnoringBAMOutputFormat<Text> {
        @Override
        public RecordWriter<Text, SAMRecordWritable> getRecordWriter(TaskAttemptContext c)
                throws IOException {
            // Only the first input path supplies the header. It is loaded before the parent builds
            // the writer so the writer has it.
            readSAMHeaderFrom(AnySAMInputFormat.getInputPaths(c)[0], c.getConfiguration());
            return super.getRecordWriter(c);
        }
    }

    public static void main(String[] args) throws Exception {
        // Anything but exactly two arguments prints usage and returns normally without starting a
        // job.
        if (args.length != 2) {
            System.out.println("usage: TestBAM in.bam out");
            return;
        }
        Job job = Job.getInstance();
        job.setInputFormatClass(AnySAMInputFormat.class);
        job.setMapperClass(TestBAMMapper.class);
        job.setReducerClass(TestBAMReducer.class);
        job.setOutputKeyClass(Text.class);
        job.setOutputValueClass(SAMRecordWritable.class);
        job.setOutputFormatClass(Output.class);
        AnySAMInputFormat.addInputPath(job, new Path(args[0]));
        Output.setOutputPath(job, new Path(args[1]));
        // The call blocks, printing progress. A failed job becomes an exception so callers such as
        // tests see it.
        if (!job.waitForCompletion(true)) {
            throw new IOException("job failed");
        }
    }
}
