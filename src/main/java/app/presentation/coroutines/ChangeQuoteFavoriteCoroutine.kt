package app.presentation.coroutines

import entity.Quote
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Uma rotina para atualizar o estado da citação atualmente visível ao usuário para favorita ou
 * não favorita.
 *
 * @property viewModel Um ViewModel contendo as classes das mínimas necessárias para a alteração do
 * estado.
 * @property quote A citação visível ao usuário no momento em que a rotina for executada.
 */
class ChangeQuoteFavoriteCoroutine(
        private val viewModel: QuoteDetailViewModel,
        private val quote: Quote) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Saves the flag as it already is; the caller must flip isFavorite first, since this
        // routine never toggles it.
        viewModel.repository.setFavorite(quote.id, quote.isFavorite)
    }
}
