/*
 * Filters alignment records, keeping only those on reference sequence "20" whose inferred insert
 * size is above 1000 in magnitude, printing each one and emitting it keyed by its read name.
 */
import htsjdk.samtools.SAMRecord;

import java.io.IOException;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;
import org.seqdoop.hadoop_bam.SAMRecordWritable;

final class TestBAMMapper
        extends Mapper<LongWritable, SAMRecordWritable, Text, SAMRecordWritable> {
    @Override
    protected void map(LongWritable key, SAMRecordWritable value, Context context)
            throws InterruptedException, IOException {

        SAMRecord r = value.get();
        // The absolute value lets negative insert sizes pass too: -1500 becomes 1500 and is kept.
        int absLen = Math.abs(r.getInferredInsertSize());

        if (absLen > 1000 && "20".equals(r.getReferenceName())) {
            System.out.println(r.toString());
            System.out.println("AbsLen:" + Integer.toString(absLen));
            context.write(new Text(r.getReadName()), value);
        }
    }
}
