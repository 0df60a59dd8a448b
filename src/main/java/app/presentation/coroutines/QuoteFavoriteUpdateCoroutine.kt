package app.presentation.coroutines

import entity.Quote
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Uma rotina para definir uma citação como não-favorita ou favorita.
 *
 * @property viewModel Um ViewModel contendo todas as classes mínimas para alterar o estado da
 * citação para favorita ou não favorita.
 * @property quote A citação cujo estado favorito é salvo.
 */
class QuoteFavoriteUpdateCoroutine(
        private val viewModel: QuoteListViewModel,
        private val quote: Quote
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // Saves the flag as already set on the quote; the caller must flip isFavorite first.
        viewModel.repository.setFavorite(quote.id, quote.isFavorite)
    }
}
