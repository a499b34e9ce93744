package com.cymelia.experience.ui.datasource

import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository.Companion.additionalSupportTitle
import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository.Companion.alternateMethodTitle
import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository.Companion.chartCard
import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository.Companion.enterIpAddressCard
import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository.Companion.enterPrinterCredentialCard
import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository.Companion.enterPrinterDisplayCard
import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository.Companion.locateQrCard
import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository.Companion.qrHelpTitle
import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository.Companion.qrTipsCard

/**
 * The trouble-connecting screens and the cards each shows, in order, as the card codes of
 * TroubleConnectingHelperRepository. The connect-another-way screens leave out the QR code help,
 * which the user has already given up on. The printer display card is offered only while the
 * printer is in its install wizard (DIW), whose display can finish the connection. Printers of the
 * "everything else" and Primelink classes carry no setup QR code.
 */
enum class TroubleConnectingScreenType(val type: Array<Int>) {
    DEFAULT(
        arrayOf(qrHelpTitle, qrTipsCard, locateQrCard, alternateMethodTitle, enterIpAddressCard, enterPrinterCredentialCard, additionalSupportTitle, chartCard)
    ),
    CONNECT_ANOTHER_WAY_DEFAULT(
        arrayOf(alternateMethodTitle, enterIpAddressCard, enterPrinterCredentialCard, additionalSupportTitle, chartCard)
    ),
    SEDONA_2_4_AND_2_8_IN_DIW(
        arrayOf(qrHelpTitle, qrTipsCard, locateQrCard, alternateMethodTitle, enterPrinterDisplayCard, enterIpAddressCard, enterPrinterCredentialCard, additionalSupportTitle, chartCard)
    ),
    CONNECT_ANOTHER_WAY_SEDONA_2_4_AND_2_8_IN_DIW(
        arrayOf(alternateMethodTitle, enterPrinterDisplayCard, enterIpAddressCard, enterPrinterCredentialCard, additionalSupportTitle, chartCard)
    ),

    /**
     * A Chromebook cannot join a printer's Wi-Fi with its credentials, so that card is left out.
     */
    SEDONA_2_4_AND_2_8_IN_DIW_CHROMEBOOK(
        arrayOf(qrHelpTitle, qrTipsCard, locateQrCard, alternateMethodTitle, enterPrinterDisplayCard, enterIpAddressCard, additionalSupportTitle, chartCard)
    ),
    CONNECT_ANOTHER_WAY_SEDONA_2_4_AND_2_8_IN_DIW_CHROMEBOOK(
        arrayOf(alternateMethodTitle, enterPrinterDisplayCard, enterIpAddressCard, additionalSupportTitle, chartCard)
    ),
    MODEL_NOT_LISTED_OR_SEDONA_2_4_AND_2_8_NOT_IN_DIW(
        arrayOf(qrHelpTitle, qrTipsCard, locateQrCard, alternateMethodTitle, enterIpAddressCard, enterPrinterCredentialCard, additionalSupportTitle, chartCard)
    ),
    CONNECT_ANOTHER_WAY_MODEL_NOT_LISTED_OR_SEDONA_2_4_AND_2_8_NOT_IN_DIW(
        arrayOf(alternateMethodTitle, enterIpAddressCard, enterPrinterCredentialCard, additionalSupportTitle, chartCard)
    ),
    EVERYTHING_XEROX_NOT_THESE_PRIMELINK(
        arrayOf(alternateMethodTitle, enterPrinterDisplayCard, enterIpAddressCard, additionalSupportTitle, chartCard)
    ),
    EVERYTHING_XEROX_NOT_THESE_PRIMELINK_NOT_IN_DIW(
        arrayOf(alternateMethodTitle, enterIpAddressCard, additionalSupportTitle, chartCard)
    )
}
