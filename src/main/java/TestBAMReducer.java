/*
 * Writes each record unchanged under its read-name key, printing it first, so records that share a
 * read name are written together.
 */
import java.io.IOException;

import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Reducer;
import org.seqdoop.hadoop_bam.SAMRecordWritable;

final class TestBAMReducer
        extends Reducer<Text, SAMRecordWritable,Text,SAMRecordWritable> {
    @Override
    protected void reduce(Text key, Iterable<SAMRecordWritable> values, Context context)
            throws IOException, InterruptedException {
        for (final SAMRecordWritable v : values) {
            System.out.println("writing; " + v.get().toString());
            context.write(key, v);
        }
    }
}
