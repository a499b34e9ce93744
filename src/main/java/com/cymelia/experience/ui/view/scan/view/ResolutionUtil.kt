/*
 * Turns scanner-reported discrete resolutions into display Resolution objects by placing each one
 * in a quality bucket with a localized label. The list mapper calls the single converter once per
 * entry. The converter reads the application context from the AppData singleton, so that singleton
 * must hold an application before either function runs.
 */
package com.cymelia.experience.ui.view.scan.view

import android.content.Context
import com.cymelia.experience.R
import com.cymelia.experience.utils.AppData
import com.cymelia.scan.soap.models.DiscreteResolution

@Suppress("LongMethod", "ComplexMethod")
fun convertToResolutionFromDiscreteResolution(discreteResolution: DiscreteResolution): Resolution {
  // Every branch formats its label from string resources through this application context.
  val context: Context = AppData.getInstance().getApplication().applicationContext

  // Branches are tried from lowest to highest, and the first one whose x and y limits both hold
  // wins, so a value lands in the smallest bucket that covers both axes. For example, 300 by 600
  // fails the 300 and 400 checks on y and lands in Maximum, yet the label still shows 300, because
  // only xResolution is printed.
  when {
        // Anything at or below 100 on both axes, including zero or negative values, is Draft.
        discreteResolution.xResolution <= Resolutions.DPI_100.xRawValue && discreteResolution.yResolution <= Resolutions.DPI_100.yRawValue ->
          return Resolution(
            context.getString(R.string.SDE_DRAFT_PCTDPI, discreteResolution.xResolution.toString()),
            discreteResolution,
            "Draft (${discreteResolution.xResolution})"
          )

        discreteResolution.xResolution <= Resolutions.DPI_200.xRawValue && discreteResolution.yResolution <= Resolutions.DPI_200.yRawValue ->
          return Resolution(
            context.getString(R.string.SDE_DOCUMENT_PCTDPI, discreteResolution.xResolution.toString()),
            discreteResolution,
            "Document (${discreteResolution.xResolution} dpi)"
          )

        discreteResolution.xResolution <= Resolutions.DPI_300.xRawValue && discreteResolution.yResolution <= Resolutions.DPI_300.yRawValue ->
          return Resolution(
            context.getString(R.string.SDE_BASIC_PHOTO_PCTDPI, discreteResolution.xResolution.toString()),
            discreteResolution,
            "Basic Photo (${discreteResolution.xResolution} dpi)"
          )

        discreteResolution.xResolution <= Resolutions.DPI_400.xRawValue && discreteResolution.yResolution <= Resolutions.DPI_400.yRawValue ->
          return Resolution(
            context.getString(R.string.SDE_DETAILED_PHOTO_PCTDPI, discreteResolution.xResolution.toString()),
            discreteResolution,
            "Detailed Photo (${discreteResolution.xResolution} dpi)"
          )

        // Anything above 600 on either axis falls to the generic label, which is formatted with
        // the dpi argument.
        discreteResolution.xResolution <= Resolutions.DPI_600.xRawValue && discreteResolution.yResolution <= Resolutions.DPI_600.yRawValue ->
          return Resolution(
            context.getString(R.string.SDE_MAXIMUM_PCTDPI, discreteResolution.xResolution.toString()),
            discreteResolution,
            "Maximum (${discreteResolution.xResolution} dpi)"
          )

        else -> return Resolution(
          context.getString(R.string.SDE_PCTDPI, discreteResolution.xResolution.toString()),
          discreteResolution,
          "${discreteResolution.xResolution} dpi"
        )
      }
}

/**
 * A null input yields an empty list; otherwise entries are converted in input order, one
 * Resolution each, with duplicates kept.
 */
fun mapToListOfResolutionFromListOfDiscreteResolution(discreteResolutions: List<DiscreteResolution>?): List<Resolution> {
  val resolutions = mutableListOf<Resolution>()
  discreteResolutions?.forEach {
    resolutions.add(convertToResolutionFromDiscreteResolution(it))
  }
  return resolutions
}
