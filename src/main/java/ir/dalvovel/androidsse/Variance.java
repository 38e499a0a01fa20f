package ir.dalvovel.androidsse;

import java.util.ArrayList;
import java.util.List;

/**
 * Integer statistics over (x, y) pairs. Averages, variance and deviation all use long arithmetic
 * and truncate; an empty list gives 0.
 */
public class Variance {
    /**
     * Inner, not static, so an instance needs an enclosing Variance, as Add(long, long) provides.
     */
    public class Data {
        public Data(long x, long y) {
            this.x = x;
            this.y = y;
        }




        public long x;
        public long y;
    }

    public Variance List(List<Data> value) {
        this.items = value;
        return this;
    }

    public List<Data> items = new ArrayList<Data>();

    public List<Data> List() {
        return items;
    }

    public void Add(Data item) {
        List().add(item);
    }

    public void Edit(int index, Data item) {
        List().set(index, item);
    }

    public void Add(long x, long y) {
        List().add(new Data(x, y));
    }


    public void Remove(int index) {
        List().remove(index);
    }

    public int Count() {
        return List().size();
    }

//region "بریدگی"

    /**
     * مجموع داده ها
     * Sum of data
     */
    public long GetSumX() {
        // جمع کل داده ها
        long sum = 0;
        for (int i = 0; i < items.size(); i++) {
            sum += items.get(i).x;
        }
        return sum;
    }

    public long GetAverageX() {
        return items.size() == 0 ? 0 : GetSumX() / items.size();
    }

    /**
     * Throws on an empty list, because the index would be -1.
     */
    public Data LastData() {
        return List().get(items.size() - 1);
    }
    //endregion

//region "بریدگی"

    /**
     * مجموع بریدگی داده ها
     * sum of data variance
     */
    public long GetVarianceY() {
        // متوسط داده ها
        long avg = GetAverageY();

        long variance = 0;

        // جمع مربع بریدگی داده ها
        for (int i = 0; i < items.size(); i++) {
            // اختلاف مقلدار داده با متوسط
            long temp = items.get(i).y - avg;
            // Math.pow returns a double and += narrows it back to long. For y = 1,2,3,4: avg =
            // 10/4 = 2, squares 1+0+1+4 = 6, and 6/4 gives 1.
            variance += Math.pow(temp, 2);
        }

        // مجموع بریدگی داده ها
        return items.size() != 0 ? variance / items.size() : variance;
    }

    /**
     * مجموع داده ها
     * Sum of data
     */
    public long GetSumY() {
        // جمع کل داده ها
        long sum = 0;
        for (int i = 0; i < items.size(); i++) {
            sum += items.get(i).y;
        }
        return sum;
    }

    public long GetAverageY() {
        return items.size() == 0 ? 0 : GetSumY() / items.size();
    }
    //endregion

    /**
     * Return unsorted data
     */
    public long GetX(int index) {
        return List().get(index).x;
    }

    public long GetY(int index) {
        return List().get(index).y;
    }


    /**
     * Standard deviation of the Y values
     */
    public long GetDataErrorY() {
        // The square root is truncated, so a variance of 1 to 3 gives an error of 1.
        return (long) Math.pow( GetVarianceY () , (1.0d/2.0d));
    }
    public boolean GetOkY(int index) {
        long avg = GetAverageY();
        long err = GetDataErrorY();
        return Methods.BetWeen(GetY(index), avg - err, avg + err);
    }

    public String PrintY() {
        String result = "";
        int count = this.Count();
        long avg = this.GetAverageY();
        long err =  this.GetDataErrorY();
        result = "C=" + Count() + ",Avg=" + avg + ",Err=" + err;
        result += Methods.NewLine();
        for (int i = 0; i < count; i++) {
            result += i + "," + GetX(i) + "," + GetY(i) + "," + (GetY(i) - avg) + "," + GetOkY(i);
            result += Methods.NewLine();
        }
        return result;
    }

    /**
     * return variance data location
     *
     * @param from Start
     * @param len  Length
     */
    public Variance GetSerialVarianceY(int from, int len) {
        Variance result = new Variance();
        for (int i = 0; i < len; i++) {
            int index = from + i;
            result.Add(GetX(index), GetY(index));
        }
        return result;
    }

    /**
     * ساخت لیست داده های واریانس کمتر
     */
    public Variance GetBestVarianceY() {
        Variance result = new Variance();
        int count = Count();
        long avg = GetAverageY();
        long err = GetDataErrorY();
        for (int i = 0; i < count; i++) {
            long y = GetY(i);
            if (Methods.BetWeen(y, avg - err, avg + err)) {
                result.Add(GetX(i), y);
            }
        }
        return result;
    }

    /**
     * Consecutive run of the given length with the smallest Y variance
     */
    public Variance GetBestDataSeries(int count) {
        long bestErr = 0;
        int loc = -1;
        // Start positions run from 0 to Count()-count. When count > Count(), no window is tried
        // and null is returned.
        for (int i = 0; i <= Count() - count; i++) {
            long err = GetSerialVarianceY(i, count).GetVarianceY();
            // i == 0 seeds bestErr. A strict < keeps the earliest window among equal variances.
            if (i == 0 || err < bestErr) {
                loc = i;
                bestErr = err;
            }
        }
        if (loc != -1) {
            return GetSerialVarianceY(loc, count);
        } else {
            return null;
        }
    }
}
