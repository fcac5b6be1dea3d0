package app.auth.password

import kotlin.math.abs
import kotlin.math.ceil

/**
 * Class for password strength checking.
 */
object PasswordStrengthChecker {

    /**
     * Checks password strength and returns a score from 0 to 100.
     *
     * @param pwd input password, not null
     */
    fun score(pwd: String): Int {
        // length of password without spaces
        val nLength: Int
        // score bonuses for different symbols
        var nAlphaUC: Int
        var nAlphaLC: Int
        var nNumber: Int
        var nSymbol: Int
        // score penalties for consecutive symbols
        var nConsAlphaUC: Int
        var nConsAlphaLC: Int
        var nConsNumber: Int
        // score penalty for repeat characters
        var nRepChar: Int
        var nRepInc: Double
        // score penalty for sequential characters
        var nSeqAlpha: Int
        var nSeqNumber: Int
        var nSeqSymbol: Int
        // score bonus for middle numbers and symbols
        var nMidChar: Int
        // number of met requirements
        var nReqChar: Int
        // index of the previous character of each kind
        var nTmpAlphaUC: Int? = null
        var nTmpAlphaLC: Int? = null
        var nTmpNumber: Int? = null

        val rAlphaUC = Regex("[A-Z]")
        val rAlphaLC = Regex("[a-z]")
        val rNumber = Regex("[0-9]")
        // Underscore is excluded here and matches no other class, so '_' adds to no count; any
        // non-ASCII character, accented letters included, counts as a symbol.
        val rSymbol = Regex("[^a-zA-Z0-9_]")

        // delete all spaces
        val pwdCopy: String
        // Per-character counts use this copy without whitespace, but the length-based bonuses and
        // penalties below use the original pwd.length, and the sequence checks search the original
        // string.
        pwdCopy = pwd.replace("\\s".toRegex(), "")

        nLength = pwdCopy.length

        nAlphaLC = 0
        nAlphaUC = 0
        nNumber = 0
        nSymbol = 0
        nMidChar = 0

        nConsAlphaUC = 0
        nConsAlphaLC = 0
        nConsNumber = 0

        nRepChar = 0
        nRepInc = 0.0

        nSeqAlpha = 0 //3 -> [abс]
        nSeqNumber = 0 //3 -> [123]
        nSeqSymbol = 0 //3 -> [)!@]

        nReqChar = 0


        for (i in 0 until nLength) {
            val sChar = pwdCopy[i].toString()

            //count letters, digits, symbols in string
            if (rAlphaUC.containsMatchIn(sChar)) {
                // A run of n adjacent uppercase letters adds n - 1; e.g. "ABC" gives 2, for a
                // penalty of 4.
                if (nTmpAlphaUC != null && nTmpAlphaUC + 1 == i) {
                    nConsAlphaUC++
                }
                nTmpAlphaUC = i
                nAlphaUC++
            } else if (rAlphaLC.containsMatchIn(sChar)) {
                if (nTmpAlphaLC != null && nTmpAlphaLC + 1 == i) {
                    nConsAlphaLC++
                }
                nTmpAlphaLC = i
                nAlphaLC++
            } else if (rNumber.containsMatchIn(sChar)) {
                // Only digits and symbols that are neither first nor last count; for fewer than 3
                // characters the range is empty.
                if (i in 1..(nLength - 2)) {
                    nMidChar++
                }
                if (nTmpNumber != null && nTmpNumber + 1 == i) {
                    nConsNumber++
                }
                nTmpNumber = i
                nNumber++
            } else if (rSymbol.containsMatchIn(sChar)) {
                if (i in 1..(nLength - 2)) {
                    nMidChar++
                }
                nSymbol++
            }

            //check for repeating characters
            var bCharExists = false
            for (j in 0 until nLength) {
                if (pwdCopy[i] == pwdCopy[j] && i != j) {
                    bCharExists = true
                    // Integer division happens before abs, e.g. length 8 with a repeat 3 places
                    // earlier adds 8 / -3 = -2, then 2.
                    nRepInc += abs(nLength / (j - i)).toDouble()
                }
            }
            if (bCharExists) {
                nRepChar++
                val nUnqChar = nLength - nRepChar
                // Each time a repeated character is found, the running total is divided by the
                // count of characters not yet marked repeated and rounded up.
                nRepInc = if (nUnqChar > 0) ceil(nRepInc / nUnqChar) else ceil(nRepInc)
            }
        }


        // check for sequential alpha string patterns (forward and reverse)
        for (s in 0..22) {
            val sFwd = "abcdefghijklmnopqrstuvwxyz".substring(s, s + 3)
            val sRev = sFwd.reversed()
            // Each distinct three-letter run found anywhere, forward or reversed and in any case,
            // costs 3 points; "abcd" matches "abc" and "bcd" for -6.
            if (pwd.lowercase().indexOf(sFwd) != -1 || pwd.lowercase().indexOf(sRev) != -1) {
                nSeqAlpha++
            }
        }

        // check for sequential digit string patterns (forward and reverse)
        for (s in 0..7) {
            val sFwd = "01234567890".substring(s, s + 3)
            val sRev = sFwd.reversed()
            if (pwd.lowercase().indexOf(sFwd) != -1 || pwd.lowercase().indexOf(sRev) != -1) {
                nSeqNumber++
            }
        }


        // check for sequential symbol string patterns (forward and reverse)
        for (s in 0..7) {
            val sFwd = ")!@#\$%^&*()".substring(s, s + 3)
            val sRev = sFwd.reversed()
            if (pwd.lowercase().indexOf(sFwd) != -1 || pwd.lowercase().indexOf(sRev) != -1) {
                nSeqSymbol++
            }
        }


        /* Score calculation */
        //basic score
        var nScore = pwd.length * 4

        //if we have upper letters
        if (1 <= nAlphaUC && pwd.length - 1 >= nAlphaUC) {
            // The bonus counts the characters that are not uppercase, and applies only when the
            // password has some uppercase but is not entirely uppercase; e.g. "Abc1" gets (4 - 1)
            // * 2 = 6.
            nScore += (pwd.length - nAlphaUC) * 2
        }

        //if we have lower lettters
        if (1 <= nAlphaLC && pwd.length - 1 >= nAlphaLC) {
            nScore += (pwd.length - nAlphaLC) * 2
        }

        //if we have numbers
        if (1 <= nNumber && pwd.length - 1 >= nNumber) {
            // No digit bonus when every character is a digit.
            nScore += nNumber * 4
        }

        //if we have symbols
        if (nSymbol > 0) {
            nScore += nSymbol * 6
        }

        //allow symbols/numbers in the middle of password
        if (nMidChar > 0) {
            nScore += nMidChar * 2
        }

        //if we have letters only
        if ((nAlphaLC > 0 || nAlphaUC > 0) && nSymbol == 0 && nNumber == 0) {
            nScore -= pwd.length
        }

        //if we have numbers only
        if (nAlphaLC == 0 && nAlphaUC == 0 && nSymbol == 0 && nNumber > 0) {
            nScore -= pwd.length
        }

        //if we have repeats
        if (nRepChar > 0) {
            nScore -= nRepInc.toInt()
        }

        //consecutive count restriction
        if (nConsAlphaUC > 0) {
            nScore -= nConsAlphaUC * 2
        }
        if (nConsAlphaLC > 0) {
            nScore -= nConsAlphaLC * 2
        }
        if (nConsNumber > 0) {
            nScore -= nConsNumber * 2
        }

        //sequential count restriction
        if (nSeqAlpha > 0) {
            nScore -= nSeqAlpha * 3
        }
        if (nSeqNumber > 0) {
            nScore -= nSeqNumber * 3
        }
        if (nSeqSymbol > 0) {
            nScore -= nSeqSymbol * 3
        }


        //requirements bonus
        val nMinReqChars = if (pwd.length < 8) 4 else 3


        // Requirements: a length of at least 8, and at least one uppercase, lowercase, digit and
        // symbol.
        val aReqChar = arrayOf(pwd.length, nAlphaUC, nAlphaLC, nNumber, nSymbol)
        val aDescriptions = arrayOf("nLength", "nAlphaUC", "nAlphaLC", "nNumber", "nSymbol")

        for (i in 0..4) {
            val nMinVal = when {
                aDescriptions[i] == "nLength" -> 7
                else -> 0
            }
            if (aReqChar[i] >= nMinVal + 1) {
                nReqChar++
            }
        }

        // Below length 8 at most 4 requirements can be met, which never exceeds 4, so the bonus
        // needs length 8 or more plus at least three others; e.g. length 10 with upper, lower and
        // digit meets 4 for +8.
        if (nReqChar > nMinReqChars) {
            nScore += nReqChar * 2
        }

        //calculate the level of password
        if (nScore > 100) {
            nScore = 100
        } else if (nScore < 0) {
            nScore = 0
        }

        return nScore
    }
}
