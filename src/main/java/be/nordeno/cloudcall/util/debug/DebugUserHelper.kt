/*
 * Builds the fixed list of debug accounts, one for each index in the inclusive ranges 0..5 and
 * 10..15, twelve users in total, all with the same password.
 */
package be.nordeno.cloudcall.util.debug

object DebugUserHelper {
    private const val emailDomain = "testdomain.example"
    private const val defaultPassword = "DEBUG_PASSWORD_PLACEHOLDER"

    private val emailRanges = listOf(
        0..5, 10..15
    )

    private fun generateIndices(): List<Int> {
        return emailRanges.flatten()
    }

    fun getDebugUsers(): List<DebugUser> {
        val indices = generateIndices()

        return indices.map { index ->
            val numberString = index.toString().padStart(2, '0')
            val display = index + 5000
            DebugUser(
                displayName = "Sample Ext $numberString ($display)",
                username = "ext$numberString@$emailDomain",
                password = defaultPassword
            )
        }
    }
}
