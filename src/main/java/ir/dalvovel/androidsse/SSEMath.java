/*
 * Integer helpers: IsPrime tests a number by trial division, GetPrimeList uses it to collect the
 * primes below a bound, and GetDivList uses that list to factor a number into Div pairs of a prime
 * and its exponent.
 */
package ir.dalvovel.androidsse;

import java.util.ArrayList;
import java.util.List;

public class SSEMath {
    /**
     * Holds one prime factor and the number of times it divides the factored number.
     */
    public static class Div {
        public long number = 0;
        public long count = 0;

        public long Number() {
            return number;
        }

        public void setNumber(long value) {
            this.number = value;
        }

        public long Count() {
            return count;
        }

        public void setCount(long value) {
            this.count = value;
        }

        public Div(long n, long c) {
            setNumber(n);
            setCount(c);
        }
    }

    /**
     * Divisors from 2 up to number/2 are tried; for example, 9 gives m = 5 and returns false at j
     * = 3.
     */
    public static boolean IsPrime(long number) {
        if (number < 2) {
            return false;
        }
        if (number == 2) {
            return true;
        }
        long m = number / 2 + 1;
        for (int j = 2; j < m; j++) {
            if (number % j == 0) {
                return false;
            }
        }
        return true;
    }

    public static List<Long> GetPrimeList(long number) {
        List<Long> primes = new ArrayList<>();
        if (number > 1) {
            // Collects the primes strictly below number, so GetPrimeList(7) gives [2, 3, 5].
            for (long i = 2; i < number; i++) {
                if (IsPrime(i)) {
                    primes.add(i);
                }
            }
        }
        return primes;
    }

    public static List<Div> GetDivList(long number) {
        List<Div> divs = new ArrayList<>();
        if (number > 1) {
            // Candidate primes run up to number/2; for example, 12 checks 2, 3 and 5 and yields
            // (2,2) and (3,1).
            List<Long> primes = GetPrimeList(number / 2 + 1);
            for (int i = 0; i < primes.size(); i++) {
                long prime = primes.get(i);
                long count = 0;
                // n is divided while it stays a multiple, so count ends as the exponent; for prime
                // 2, 12 becomes 6 and then 3, giving 2.
                for (long n = number; n % prime == 0; n /= prime) {
                    count++;
                }
                if (count > 0) {
                    divs.add(new Div(prime, count));
                }
            }
        }
        return divs;
    }
}
